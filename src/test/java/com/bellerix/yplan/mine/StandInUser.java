package com.bellerix.yplan.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.server.BackendServer;
import stub.server.Response;
import stub.server.Store;

/** Test support: a fresh stand-in with one user whom the app holds as logged in. */
public final class StandInUser {
    public static final String PHONE = "13900000007";

    public final Store store;
    public final Store.User user;

    public StandInUser() {
        com.bellerix.yplan.setting.AccountTestSupport.newProcess();
        BackendServer.start();
        store = Store.reset();
        user = AccountTestSupport.logIn(store, PHONE, "abc123");
    }

    /** Opens the Mine tab of the main screen, taps the view of that id and gives the screen it starts. */
    public static Intent openFromMine(int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountTestSupport.click(main.findViewById(R.id.assets_layout));
        idleUntil(() -> main.findViewById(viewId) != null && main.findViewById(R.id.all_fund) != null
                && ((android.widget.TextView) main.findViewById(R.id.all_fund)).getText().length() > 0); // the tab's figures came
        AccountTestSupport.click(main.findViewById(viewId));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Has the stand-in answer the Java API method `name` with `first` on page 1 and with `later` on
     * any later page, until restart(); counts the later pages asked for.
     */
    public static AtomicInteger answerPages(String name, Object first, Object later) {
        AtomicInteger asked = new AtomicInteger();
        BackendServer.get().add(r -> r.java(name, (req, store) -> {
            if (req.intParam("page", 1) == 1) return Response.ok(first);
            asked.incrementAndGet();
            return Response.ok(later);
        }));
        return asked;
    }

    /** Starts the stand-in again with its own routes. */
    public static void restart() {
        BackendServer.stop();
        BackendServer.start();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
