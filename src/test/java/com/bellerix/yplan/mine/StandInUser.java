package com.bellerix.yplan.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stub.server.BackendServer;
import stub.server.Store;

/** Test support: a fresh stand-in with one user whom the app holds as logged in. */
public final class StandInUser {
    public static final String PHONE = "13900000007";

    public final Store store;
    public final Store.User user;

    public StandInUser() {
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
