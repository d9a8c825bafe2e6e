package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for home, web pages, share, customer service, push and gift (issue 3). */
public class HomeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
