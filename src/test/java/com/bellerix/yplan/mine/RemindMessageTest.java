/*
 * Gives the fresh StandInUser a 100.00 credit through Ledger.credit, recorded as a recharge with
 * its bank-card note. It then opens RemindMessageListActivity directly and checks the first row of
 * its recycler. That row's title must read as a fund-change reminder, and its text must join the
 * note, the amount and the balance left after the credit.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RemindMessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stub.server.Ledger;

/** Job: read reminder messages (消息中心 -> 提醒); a money move leaves one. */
@RunWith(RobolectricTestRunner.class)
public class RemindMessageTest {

    @Test
    public void listsTheReminderOfARecharge() {
        StandInUser s = new StandInUser();
        Ledger.credit(s.store, s.user, new BigDecimal("100.00"), "recharge", "银行卡充值");
        RemindMessageListActivity activity = Robolectric.buildActivity(RemindMessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindMessageListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list fills from an HTTP answer on another thread, so the main looper runs until a
        // row's text view exists; findViewById on the list returns the first matching row.
        StandInUser.idleUntil(() -> list.findViewById(R.id.txt) != null);
        assertEquals("资金变动提醒", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // Both figures are 100.00 only if the fresh user's balance was zero before the credit: 0 +
        // 100.00 = 100.00.
        assertEquals("银行卡充值，金额100.00元，可用余额100.00元", ((TextView) list.findViewById(R.id.txt)).getText().toString());
    }
}
