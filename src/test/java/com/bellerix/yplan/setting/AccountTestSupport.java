package com.bellerix.yplan.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * Shared by the settings, bank card and money tests: the in-process stand-in with fresh records, a
 * user logged in the way LoginActivity stores a successful log-in, and a main-looper wait.
 */
public abstract class AccountTestSupport {
    protected static final String PHONE = "13800000008";
    protected static final String PASSWORD = "abc123";

    protected Store store;
    protected Store.User user;

    protected void startLoggedIn() {
        newProcess();
        BackendServer.start();
        store = Store.reset();
        user = logIn(store, PHONE, PASSWORD);
    }

    /**
     * Each test is a new application, but the JVM's statics outlive it: clears the per-process ones
     * the app keeps as a freshly started process has them (LocalBroadcastManager's instance with
     * the receivers of earlier tests' screens, RiskAssessmentUtils' user service of an earlier
     * application, the time of the last request the 1 s gap counts from, and of the last tap
     * xUtils' 300 ms gap counts from, and FileProvider's roots read from an earlier test's external
     * storage).
     */
    public static void newProcess() {
        try {
            for (Object[] f : new Object[][]{{androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null},
                    {com.bellerix.yplan.utils.check.RiskAssessmentUtils.class, "realmService", null},
                    {com.bellerix.yplan.utils.ConnectionNetWorkUtil.class, "lastRequestTime", 0L},
                    {Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L},
                    {androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>()}}) {
                java.lang.reflect.Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, f[2]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a user to the stand-in and stores it in the app the way LoginActivity stores a successful log-in. */
    public static Store.User logIn(Store store, String phone, String password) {
        Store.User user = store.addUser(phone, password);
        Context context = RuntimeEnvironment.getApplication();
        String mm = new Utils().setEncode(phone);
        user.token = mm;
        // The same service calls LoginActivity makes for message 0 (log-in succeeded).
        UserInfoService service = new UserInfoServiceImpl(context);
        service.savePhoneNumber(phone);
        if (service.getUserInfo().getUserphonenumber() == null) {
            service.initUserInfo();
        }
        service.setUserPhoneNumber(phone);
        service.setVerifyCode(mm);
        service.setUsername(user.username);
        // RiskAssessmentUtils keeps the user service of its first call for the process; each test
        // is a new application, so it starts over as in a new process.
        try {
            java.lang.reflect.Field kept = com.bellerix.yplan.utils.check.RiskAssessmentUtils.class.getDeclaredField("realmService");
            kept.setAccessible(true);
            kept.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return user;
    }

    /** Clicks a view bound with xUtils' @Event, which drops a click within 300 ms of the one before. */
    public static void click(android.view.View v) {
        try {
            Thread.sleep(350);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(350)); // xUtils reads the test clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Builds the screen the activity started last (it must be of the given class). */
    protected static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen) {
        org.junit.Assert.assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        android.content.Intent started = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull(started.toString(), started.getComponent());
        org.junit.Assert.assertEquals(screen.getName(), started.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(screen, started.setClassName(RuntimeEnvironment.getApplication(), screen.getName())).setup().get();
    }

    /** Opens MainActivity, goes to the Mine tab and taps one of its entries; the screen it starts. */
    protected static <T extends android.app.Activity> T fromMineTab(int entry, Class<T> screen) {
        com.bellerix.yplan.activity.MainActivity main = org.robolectric.Robolectric.buildActivity(com.bellerix.yplan.activity.MainActivity.class).setup().get();
        click(main.findViewById(com.bellerix.yplan.R.id.assets_layout));
        org.junit.Assert.assertTrue(await(() -> main.findViewById(entry) != null));
        click(main.findViewById(entry));
        return next(main, screen);
    }

    /** Runs the main looper until the condition holds (up to 20 s); false if it never did. */
    /** Takes the device off the network. */
    public static void goOffline() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static boolean await(BooleanSupplier condition) {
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
