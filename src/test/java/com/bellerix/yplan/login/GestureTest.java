/*
 * Creates a gesture pattern on CreateGesturePasswordActivity, then unlocks with it on
 * UnlockGesturePasswordActivity. It feeds synthetic touch events to the GestureDrawline child of
 * each screen's gesture container. setUp starts from a logged-in account, stores its pwdToken
 * through UserInfoServiceImpl and sets isFirstIn. draw turns point numbers into grid-cell centres
 * and then idles the main looper, so delayed UI work lands before the assertions. One test draws
 * 1-2-3-6 twice to create the pattern, misses once on unlock and then unlocks. The other stores a
 * pattern and misses five times, which leads to LoginActivity.
 */
package com.bellerix.yplan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.login.CreateGesturePasswordActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.login.UnlockGesturePasswordActivity;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.widget.GestureDrawline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Create a gesture password after log-in, then unlock the app with it (a wrong pattern counts down). */
@RunWith(RobolectricTestRunner.class)
public class GestureTest extends AccountTestSupport {

    @Before
    public void setUp() {
        // Must come first: it leaves the logged-in user in place, and that user's pwdToken is read
        // on the next line.
        startLoggedIn();
        Context context = RuntimeEnvironment.getApplication();
        new UserInfoServiceImpl(context).setPwdToken(user.pwdToken);
        SharedPreferencesUtil.writeValueByKey(context, "isFirstIn", true); // guide seen
    }

    /** Draws through the numbered points (1..9, row by row) on the screen's gesture container. */
    private static void draw(Activity a, int... points) {
        // The gesture container must be on the screen; the line view is looked up among its direct
        // children.
        ViewGroup container = a.findViewById(R.id.gesture_container);
        View line = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            // If several GestureDrawline children exist, the last one wins. If none exists, line
            // stays null and the touch calls below throw.
            if (container.getChildAt(i) instanceof GestureDrawline) line = container.getChildAt(i);
        }
        // The grid is taken as three square cells per row, each a third of the screen width,
        // measured from the line view's top-left corner.
        int block = a.getResources().getDisplayMetrics().widthPixels / 3;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point p sits in column (p-1)%3 and row (p-1)/3, at the cell centre. With width 480,
            // block is 160, so point 6 gives column 2 and row 1, x = 400 and y = 240.
            float x = ((points[i] - 1) % 3) * block + block / 2f, y = ((points[i] - 1) / 3) * block + block / 2f;
            // The first point starts the stroke with ACTION_DOWN, and every later point extends it
            // with ACTION_MOVE.
            line.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // ACTION_UP at the last point's position ends the stroke. A single point yields DOWN
            // and then UP.
            if (i == points.length - 1) line.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Advancing the clock 400 ms lets callbacks posted with a delay run before the caller
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void createdGestureUnlocksTheAppAndAWrongOneCountsDown() {
        Activity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class,
                new Intent().putExtra("isWebGoToLogin", false)).setup().get();
        draw(create, 1, 2, 3, 6);
        // After the first drawing, the tip asks for the pattern to be drawn again.
        assertEquals("请再次绘制手势密码", ((TextView) create.findViewById(R.id.text_tip)).getText().toString());
        draw(create, 1, 2, 3, 6);
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the success message comes 800 ms late
            // Each poll advances the looper 100 ms, so the await keeps the clock moving until
            // MainActivity is started.
            return shadowOf(create).peekNextStartedActivity() != null;
        }));
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // Built without an intent; the unlock screen compares against the pattern saved by the
        // creation above.
        Activity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
        draw(unlock, 1, 4, 7, 8);
        // A wrong pattern leaves 4 attempts in the tip, so the screen allows five in all.
        assertEquals("密码错误，还可以输入4次", ((TextView) unlock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString());
        draw(unlock, 1, 2, 3, 6);
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(unlock).peekNextStartedActivity() != null;
        }));
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveWrongPatternsSendTheUserToLogInAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // A pattern is written directly under the gesturePsw key, so the unlock screen has one to
        // compare against without going through creation.
        SharedPreferencesUtil.writeValueByKey(context, context.getString(R.string.gesturePsw), "1236");
        Activity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
        // Five wrong drawings use up every attempt counted down in the other test.
        for (int i = 0; i < 5; i++) draw(unlock, 1, 4, 7, 8);
        Intent next = shadowOf(unlock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The log-in screen is started with isforgetpwd set to true.
        assertTrue(next.getBooleanExtra("isforgetpwd", false));
    }
}
