package com.velritia.stub.routes;

import com.velritia.stub.StubServer;

/** The stand-in server's answers for balance and withdrawal (issue 9). */
public class WithdrawRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
    }
}
