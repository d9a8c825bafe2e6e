package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for my group buys, auctions, guesses, stair buy, tweets (issue 7). */
public class ActivityRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
