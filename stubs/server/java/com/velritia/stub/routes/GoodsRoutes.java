package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for goods: detail, specs, comments, tracking, search, add-on goods (issue 4). */
public class GoodsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
