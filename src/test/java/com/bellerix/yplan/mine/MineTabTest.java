/*
 * Sets a StandInUser's balance and frozen amount, opens MainActivity's Mine tab, waits until the
 * total shows, then checks the total, balance and frozen views. The total is the sum of the two:
 * 1000.00 + 200.00 = 1200.00.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Job: the Mine tab of the main screen shows the user's assets. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void showsTotalBalanceAndFrozen() throws Exception {
        StandInUser s = new StandInUser();
        s.user.balance = new BigDecimal("1000.00");
        s.user.frozen = new BigDecimal("200.00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(350); // xUtils drops a click within 300 ms of the one before
        // The view's own performClick is used here, so the sleep above is what keeps the tap from
        // being dropped.
        main.findViewById(R.id.assets_layout).performClick();
        // The total is awaited because it is filled in after a request; until then the view may
        // hold other text.
        StandInUser.idleUntil(() -> main.findViewById(R.id.all_fund) != null
                && "1200.00".contentEquals(((TextView) main.findViewById(R.id.all_fund)).getText()));
        assertEquals("1200.00", ((TextView) main.findViewById(R.id.all_fund)).getText().toString());
        assertEquals("1000.00", ((TextView) main.findViewById(R.id.mine_yue)).getText().toString());
        assertEquals("200.00", ((TextView) main.findViewById(R.id.dongjie)).getText().toString());
    }
}
