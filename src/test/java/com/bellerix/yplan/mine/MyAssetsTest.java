/*
 * Opens MyAssetsActivity for a StandInUser with balance 1000.00 and frozen 200.00, waits for the
 * total, then checks the three fields. The expected total of 1200.00 is balance plus frozen.
 * Waiting on it means the loaded values, not the layout's initial text, are the ones asserted.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.MyAssetsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** Job: view my assets (Mine -> 我的资产). */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsTest {

    @Test
    public void showsBalanceFrozenAndTotal() {
        StandInUser s = new StandInUser();
        s.user.balance = new BigDecimal("1000.00");
        s.user.frozen = new BigDecimal("200.00");
        MyAssetsActivity activity = Robolectric.buildActivity(MyAssetsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class)).setup().get();
        TextView all = activity.findViewById(R.id.allfund);
        // contentEquals compares the CharSequence from getText directly, without building a String
        // on each poll.
        StandInUser.idleUntil(() -> "1200.00".contentEquals(all.getText()));
        assertEquals("1200.00", all.getText().toString());
        assertEquals("1000.00", ((TextView) activity.findViewById(R.id.yue)).getText().toString());
        assertEquals("200.00", ((TextView) activity.findViewById(R.id.dongjie)).getText().toString());
    }
}
