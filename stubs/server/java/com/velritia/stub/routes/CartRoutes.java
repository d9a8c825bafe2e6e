package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for cart and orders (issue 5). */
public class CartRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
