/*
 * Drives the app's start-up under Robolectric the way a device would: each test resets the
 * backend's Store, runs the launcher and then the splash screen until the splash starts another
 * activity, and checks where it went. The route depends on state the test sets first. With nothing
 * stored the route leads to the guide, and with the first-in flag plus a saved login user it leads
 * to gesture password creation. A festival setting in the store changes which launcher alias is
 * enabled. runSplash holds the shared polling loop, while the skip test builds the splash
 * directly.
 */
package com.bellerix.yplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.CreateGesturePasswordActivity;
import com.bellerix.yplan.activity.login.GuideActivity;
import com.bellerix.yplan.activity.login.SplashActivity;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * The start chain as the app runs it: LauncherActivity -> SplashActivity (version check and splash
 * settings from the backend stand-in, then the skip countdown) -> the screen Splash routes to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private Store store;

    @Before
    public void setUp() {
        BackendServer.start();
        // Every test starts from an empty store, so a setting put by one test, such as
        // festival_logo, cannot change another test's route.
        store = Store.reset();
    }

    /** Launches the app from its launcher and returns the intent Splash starts when its countdown ends. */
    private Intent runSplash() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent splashIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // Splash is built from the launcher's own intent, so it gets whatever extras the launcher
        // put on it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        long end = System.currentTimeMillis() + 30000;
        Intent next = null;
        // Each round advances simulated main-looper time by 500 ms, which moves the countdown on.
        // It then sleeps 20 ms of real time so work answering the backend on other threads can
        // finish. The 30-second limit is real wall time, after which the assertion below fails.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("Splash went nowhere", next);
        return next;
    }

    @Test
    public void firstRunReachesTheGuideWhoseLastPageEntersTheApp() {
        Intent next = runSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages, and idling lets the page change settle before the
        // start button is clicked.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guide_start_btn).performClick();

        // Entering the app from the guide sets isFirstIn, which the next test sets by hand to get
        // past the guide.
        assertTrue(SharedPreferencesUtil.getValueByKey(guide, "isFirstIn", false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserWithoutGesturePasswordIsSentToCreateOne() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With isFirstIn set and a login user saved but no gesture password stored, Splash routes
        // to creating one.
        SharedPreferencesUtil.writeValueByKey(context, "isFirstIn", true);
        UserInfoServiceImpl users = new UserInfoServiceImpl(context);
        users.saveLoginUser("13800000001");
        users.savePhoneNumber("13800000001");

        Intent next = runSplash();
        assertEquals(CreateGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tappingSkipLeavesTheSplashBeforeTheCountdownEnds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView badge = splash.findViewById(R.id.jump_count);
        // Waits until the countdown badge has ticked down to 2, so the click below happens while
        // the countdown is still running.
        assertTrue(AccountTestSupport.await(() -> "跳过 2".contentEquals(badge.getText())));
        splash.findViewById(R.id.jump).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The launcher entries the app leaves enabled (its activity-aliases of LauncherActivity). */
    private static List<String> launcherEntries() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.bellerix.yplan");
        List<String> names = new ArrayList<>();
        // Disabled components do not resolve, so the list shows which launcher alias is currently
        // switched on.
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0)) names.add(r.activityInfo.name);
        return names;
    }

    @Test
    public void festivalSettingSwitchesTheLauncherIcon() {
        assertEquals(Arrays.asList("com.bellerix.yplan.FestivalNormal"), launcherEntries());
        // After Splash reads festival_logo as 1 from the backend settings, FestivalOne must be the
        // only enabled launcher entry.
        store.settings().put("festival_logo", "1");
        runSplash();
        assertEquals(Arrays.asList("com.bellerix.yplan.FestivalOne"), launcherEntries());
    }
}
