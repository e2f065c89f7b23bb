package com.bellerix.yplan.invest;

import com.bellerix.yplan.setting.AccountTestSupport;

import java.util.function.BooleanSupplier;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * Shared by the Invest-tab tests: starts the in-process stand-in server with fresh records and
 * waits on the main looper while the app's real HTTP calls are answered.
 */
public abstract class InvestTestSupport {
    protected static final String PHONE = "13800000002";
    protected static final String PASSWORD = "abc123";

    protected Store startServer() {
        BackendServer.start();
        return Store.reset();
    }

    /** A fresh stand-in and a user logged in the way LoginActivity stores a successful log-in. */
    protected Store.User startLoggedIn() {
        return AccountTestSupport.logIn(startServer(), PHONE, PASSWORD);
    }

    /** Clicks a view; xUtils drops an @Event click that comes within 300 ms of the last one. */
    protected static void click(android.view.View view) {
        AccountTestSupport.click(view);
    }

    /** Runs the main looper until the condition holds (up to 20 s); false if it never did. */
    protected static boolean await(BooleanSupplier condition) {
        return AccountTestSupport.await(condition);
    }
}
