/*
 * Tests the income screens opened from the Mine screen through StandInUser.openFromMine. The first
 * test credits 12.50 of income and 5.00 of reward, so CumulativeincomeActivity's total and its day
 * row both show 17.50, and the day's detail lists the reward. The second goes offline before the
 * screen loads and checks that the refresh ends after the network-failure toast and that tapping
 * the tip does not throw. The third moves one of two income records to yesterday and checks that
 * the yesterday screen counts just that one.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static com.bellerix.yplan.setting.AccountTestSupport.goOffline;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.CumulativeincomeActivity;
import com.bellerix.yplan.activity.mine.CumulativeincomeDayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;

/** Jobs: net income (Mine -> 累计收益) with a day's income, and yesterday's income (Mine -> 昨日收益). */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Test
    public void netIncomeListsThePaidDayAndItsDetail() {
        StandInUser s = new StandInUser();
        Ledger.credit(s.store, s.user, new BigDecimal("12.50"), "income", "散标A回款利息");
        Ledger.credit(s.store, s.user, new BigDecimal("5.00"), "reward", "现金红包");
        // tv_right on the Mine screen must start CumulativeincomeActivity.
        Intent intent = StandInUser.openFromMine(R.id.tv_right);
        assertEquals(CumulativeincomeActivity.class.getName(), intent.getComponent().getClassName());
        CumulativeincomeActivity income = Robolectric.buildActivity(CumulativeincomeActivity.class, intent).setup().get();
        RecyclerView list = income.findViewById(R.id.expirydetails_list_view);
        StandInUser.idleUntil(() -> list.findViewById(R.id.found) != null);
        // 12.50 of income plus the 5.00 reward gives 17.50, so both record types count toward the
        // total.
        assertEquals("17.50", ((TextView) income.findViewById(R.id.totle)).getText().toString());
        assertEquals("17.50", ((TextView) list.findViewById(R.id.found)).getText().toString());

        list.findViewById(R.id.ll).performClick();
        // Tapping the day row starts the day detail screen, which is built from that intent.
        Intent dayIntent = shadowOf(income).getNextStartedActivity();
        CumulativeincomeDayActivity day = Robolectric.buildActivity(CumulativeincomeDayActivity.class, dayIntent).setup().get();
        StandInUser.idleUntil(() -> ((RecyclerView) day.findViewById(R.id.expirydetails_list_view)).findViewById(R.id.time) != null);
        assertEquals("获得收益共17.50元", ((TextView) day.findViewById(R.id.found)).getText().toString());
        // findViewById returns the first match, so this reads the first row's time view, which
        // holds the reward's description.
        assertEquals("现金红包", ((TextView) ((RecyclerView) day.findViewById(R.id.expirydetails_list_view)).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void offlineNetIncomeEndsItsRefreshAndItsTipDoesNotCrash() {
        new StandInUser();
        Intent intent = StandInUser.openFromMine(R.id.tv_right);
        // Taken offline after the intent is captured but before the activity is built, so the
        // screen's own requests fail.
        goOffline();
        CumulativeincomeActivity income = Robolectric.buildActivity(CumulativeincomeActivity.class, intent).setup().get();
        SmartRefreshLayout refresh = income.findViewById(R.id.refreshLayout);
        // Both the failure toast and the end of the refresh must happen before the assertions.
        StandInUser.idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, refresh.getState()); // else every tab and the tip are ignored
        income.findViewById(R.id.tip).performClick(); // no summary came: nothing to show, no crash
    }

    @Test
    public void yesterdayIncomeLeavesOutToday() {
        StandInUser s = new StandInUser();
        Ledger.credit(s.store, s.user, new BigDecimal("3.00"), "income", "散标B回款利息");
        Ledger.credit(s.store, s.user, new BigDecimal("9.00"), "income", "散标C回款利息");
        // The test expects get(0) to be the 3.00 credit, which was inserted first.
        Map<String, Object> old = s.store.table("fund_records").all().get(0);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        // Letters in the pattern are date fields, while the digits and colons are copied as is, so
        // the record's time becomes yesterday at 10:00:00.
        old.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd 10:00:00").format(c.getTime()));
        // tv_left on the Mine screen opens the day detail screen for yesterday.
        Intent intent = StandInUser.openFromMine(R.id.tv_left);
        CumulativeincomeDayActivity day = Robolectric.buildActivity(CumulativeincomeDayActivity.class, intent).setup().get();
        TextView found = day.findViewById(R.id.found);
        StandInUser.idleUntil(() -> found.getText().length() > 0);
        assertEquals("获得收益共3.00元", found.getText().toString());
        // One record is counted for the day: the 3.00 credit moved to yesterday. The 9.00 credit
        // stays today and is left out.
        assertEquals("当日收益共1笔", ((TextView) day.findViewById(R.id.tv3)).getText().toString());
    }
}
