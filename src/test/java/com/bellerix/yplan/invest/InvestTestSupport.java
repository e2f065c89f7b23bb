package com.bellerix.yplan.invest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;

import org.robolectric.RuntimeEnvironment;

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
        Store store = startServer();
        Store.User user = store.addUser(PHONE, PASSWORD);
        String mm = new Utils().setEncode(PHONE);
        user.token = mm;
        Context context = RuntimeEnvironment.getApplication();
        UserInfoService service = new UserInfoServiceImpl(context);
        service.savePhoneNumber(PHONE);
        if (service.getUserInfo().getUserphonenumber() == null) {
            service.initUserInfo();
        }
        service.setUserPhoneNumber(PHONE);
        service.setVerifyCode(mm);
        service.setUsername(user.username);
        return user;
    }

    /** Clicks a view; xUtils drops an @Event click that comes within 300 ms of the last one. */
    protected static void click(android.view.View view) {
        try {
            Thread.sleep(350);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(350)); // xUtils reads the test clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Runs the main looper until the condition holds (up to 20 s); false if it never did. */
    protected static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }
}
