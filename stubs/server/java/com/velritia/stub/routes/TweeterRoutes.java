package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for tweeter centre, posters and team (issue 8). */
public class TweeterRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
