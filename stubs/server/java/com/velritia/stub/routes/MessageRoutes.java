package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for the message centre (issue 10). */
public class MessageRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
