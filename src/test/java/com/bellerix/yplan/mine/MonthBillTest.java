/*
 * Seeds this month's ledger entries and a 快投 order for a StandInUser, opens the funds record
 * screen, follows its monthbill button to MonthbillActivity and checks the bill's figures. The
 * second test opens MonthbillActivity directly with no records and checks that the empty-bill view
 * replaces the scroll content.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.FundRecordActivity;
import com.bellerix.yplan.activity.mine.MonthbillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stub.server.Ledger;

/** Job: view the monthly bill (资金记录 -> 月账单). */
@RunWith(RobolectricTestRunner.class)
public class MonthBillTest {

    @Test
    public void showsThisMonthsRechargeAndWithdrawal() {
        StandInUser s = new StandInUser();
        // The entries are a 1500.00 recharge credit, a 300.00 withdrawal debit and a 20.00 reward
        // credit, each read back as one figure on the bill.
        Ledger.credit(s.store, s.user, new BigDecimal("1500.00"), "recharge", "银行卡充值");
        Ledger.debit(s.store, s.user, new BigDecimal("300.00"), "withdraw", "提现到银行卡");
        Ledger.credit(s.store, s.user, new BigDecimal("20.00"), "reward", "领取现金红包");
        // The order row of kind "fast" for 800.00 is stamped with Ledger.now(), so it falls in the
        // current month. It gives a 快投 total of 800.00 and a count of 1.
        s.store.table("orders").insert(stub.server.Response.map("user", s.user.phone, "kind", "fast", "amount", new BigDecimal("800.00"),
                "status", "0", "time", Ledger.now()));
        FundRecordActivity records = Robolectric.buildActivity(FundRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundRecordActivity.class)).setup().get();
        records.findViewById(R.id.monthbill).performClick();
        // The started Intent is checked and then reused to build the bill, so any extras
        // FundRecordActivity puts on it reach MonthbillActivity.
        Intent started = shadowOf(records).getNextStartedActivity();
        assertEquals(MonthbillActivity.class.getName(), started.getComponent().getClassName());

        MonthbillActivity bill = Robolectric.buildActivity(MonthbillActivity.class, started).setup().get();
        TextView recharge = bill.findViewById(R.id.recharge);
        // The figures come from a request, so the test waits until recharge has text.
        StandInUser.idleUntil(() -> recharge.getText().length() > 0);
        assertEquals("¥1500.00", recharge.getText().toString());
        assertEquals("¥300.00", ((TextView) bill.findViewById(R.id.withdraw)).getText().toString());
        // the month's figures by product and record: a 快投 order, one withdrawal's fee, a cash red packet
        assertEquals("合计¥800.00", ((TextView) bill.findViewById(R.id.fast_invest)).getText().toString());
        assertEquals("投资1个", ((TextView) bill.findViewById(R.id.fast_count)).getText().toString());
        // dis_count stays at 0 because only a fast order was inserted.
        assertEquals("投资0个", ((TextView) bill.findViewById(R.id.dis_count)).getText().toString());
        assertEquals("¥2.00", ((TextView) bill.findViewById(R.id.fees)).getText().toString());
        assertEquals("¥20.00", ((TextView) bill.findViewById(R.id.cash_redpacket)).getText().toString());
    }

    @Test
    public void aMonthWithoutRecordsShowsTheEmptyBill() {
        new StandInUser();
        MonthbillActivity bill = Robolectric.buildActivity(MonthbillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonthbillActivity.class)).setup().get();
        TextView time = bill.findViewById(R.id.time);
        // The time label is awaited rather than a figure, because with no records the figures may
        // never get text.
        StandInUser.idleUntil(() -> time.getText().length() > 0);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.nobill).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.scroll).getVisibility());
    }
}
