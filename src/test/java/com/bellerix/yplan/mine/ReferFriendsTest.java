/*
 * Opens MyRecommentActivity for a StandInUser, waits until the code view shows the user's referral
 * code, taps it and reads the system clipboard. The view only needs to contain the code, but the
 * clipboard's first item must equal it exactly, so the view may show other text around the code.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.MyRecommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: refer friends - the page shows my referral code and a tap copies it. */
@RunWith(RobolectricTestRunner.class)
public class ReferFriendsTest {

    @Test
    public void showsAndCopiesMyReferralCode() throws InterruptedException {
        StandInUser s = new StandInUser();
        MyRecommentActivity activity = Robolectric.buildActivity(MyRecommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRecommentActivity.class)).setup().get();
        TextView code = activity.findViewById(R.id.my_recommend_code);
        // The code is filled in after a request, so the test idles until the view contains it
        // before tapping.
        StandInUser.idleUntil(() -> code.getText().toString().contains(s.user.referralCode));

        Thread.sleep(350); // xUtils drops a click within 300 ms of the one before
        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip is read, so the tap must have put a clip holding just the
        // code.
        assertEquals(s.user.referralCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
