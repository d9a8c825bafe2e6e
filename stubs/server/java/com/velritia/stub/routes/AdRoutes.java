package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for feed ads and event tracking (issue 11). */
public class AdRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
