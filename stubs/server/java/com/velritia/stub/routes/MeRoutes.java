package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for the me tab: user info, sugar, settings, VIP cards, points, coupons (issue 6). */
public class MeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
