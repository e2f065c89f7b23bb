/*
 * Each test builds the holding with holding() and opens ExpirydetailsNCalendarActivity through the
 * Mine tab's R.id.ll_ass. From there a test reads the month's list and one day's details, or takes
 * the maturity overview's picked month back as an activity result, or selects a day on the
 * calendar tab. The last test swaps the answers of two paging API methods with refuseOneLaterPage
 * and checks that each refused page is asked for again. It calls StandInUser.restart in finally,
 * so that tests run after it get the usual routes.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.ExpirydetailsInfoActivity;
import com.bellerix.yplan.activity.mine.ExpirydetailsNCalendarActivity;
import com.bellerix.yplan.activity.mine.MaturityActitvy;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.widget.MyCalendarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import stub.server.Ledger;

/**
 * Jobs: the repayment calendar (Mine -> 回款日历): the month's expiry list and a day's details, the
 * maturity overview that picks a month, and the calendar tab's day details. The user holds
 * 1000.00 of a 3-month 8% deal bought on the 1st of last month: 6.66 interest on the 1st of this
 * month and the next, 1006.68 on the 1st of the month after.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentCalendarTest {

    /**
     * The 5000.00 balance covers the 1000.00 purchase of fast deal 2; Ledger.invest returns null
     * when the purchase goes through, which is asserted.
     */
    private static StandInUser holding() {
        StandInUser s = new StandInUser();
        s.user.balance = new BigDecimal("5000.00");
        Map<String, Object> deal = s.store.table("fast").find(2);
        assertNull(Ledger.invest(s.store, s.user, "fast", deal, new BigDecimal("1000.00")));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // c is one month back; the pattern keeps its year and month and writes a literal day 01,
        // so the order reads as bought on the 1st at 09:00 and a day clamped by add() does not
        // matter.
        Ledger.orders(s.store, s.user).get(0).put("time", new SimpleDateFormat("yyyy-MM-01 09:00:00").format(c.getTime()));
        return s;
    }

    private static ExpirydetailsNCalendarActivity openCalendar() {
        Intent intent = StandInUser.openFromMine(R.id.ll_ass);
        return Robolectric.buildActivity(ExpirydetailsNCalendarActivity.class, intent).setup().get();
    }

    @Test
    public void monthListShowsTheRepaymentAndItsDetails() {
        holding();
        ExpirydetailsNCalendarActivity calendar = openCalendar();
        RecyclerView list = calendar.findViewById(R.id.recycler_view);
        StandInUser.idleUntil(() -> list.findViewById(R.id.count) != null);
        // The first interest payment, 6.66, falls on the 1st of this month, so the current month's
        // row shows it.
        assertEquals("6.66元", ((TextView) list.findViewById(R.id.found)).getText().toString());
        // The total still to come is principal plus all interest: 6.66 + 6.66 + 1006.68 = 1020.00.
        assertEquals("1020.00", ((TextView) list.findViewById(R.id.value1)).getText().toString());

        // Robolectric does not launch the started screen, so its intent is taken from the
        // calendar's shadow and built by hand.
        list.findViewById(R.id.ll).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        ExpirydetailsInfoActivity day = Robolectric.buildActivity(ExpirydetailsInfoActivity.class, intent).setup().get();
        RecyclerView details = day.findViewById(R.id.expirydetails_list_view);
        StandInUser.idleUntil(() -> details.findViewById(R.id.name) != null);
        // 1/3 marks the first of the deal's three repayment periods.
        assertEquals("快投3个月(1/3期)", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("收益:6.66元", ((TextView) details.findViewById(R.id.shouyi)).getText().toString());
        assertEquals("共1个债权有还款", ((TextView) day.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void maturityOverviewPicksTheMonthOfThePrincipal() {
        holding();
        ExpirydetailsNCalendarActivity calendar = openCalendar();
        AccountTestSupport.click(calendar.findViewById(R.id.gogailan));
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        MaturityActitvy maturity = Robolectric.buildActivity(MaturityActitvy.class, intent).setup().get();
        RecyclerView months = maturity.findViewById(R.id.list);
        // Waits until the layout manager has laid out the view at position 3, the row the test
        // reads as the principal's month.
        StandInUser.idleUntil(() -> months.getLayoutManager().findViewByPosition(3) != null);
        assertEquals("1020.00", ((TextView) maturity.findViewById(R.id.dingcun_record_income_txt)).getText().toString());
        View last = months.getLayoutManager().findViewByPosition(3);
        assertEquals("1006.68", ((TextView) last.findViewById(R.id.fund)).getText().toString());

        last.performClick();
        // The tap ends the overview with result code 1101 before the calendar is handed its
        // result.
        assertEquals(1101, shadowOf(maturity).getResultCode());
        // receiveResult finds the request by the intent the calendar started, so the same intent
        // object is passed back along with the overview's result intent.
        shadowOf(calendar).receiveResult(intent, Activity.RESULT_OK, shadowOf(maturity).getResultIntent());
        RecyclerView list = calendar.findViewById(R.id.recycler_view);
        // The list reloads for the chosen month, and the old 6.66元 row can still be in view, so
        // the wait is for the text itself to become 1006.68元.
        StandInUser.idleUntil(() -> list.findViewById(R.id.found) != null
                && "1006.68元".contentEquals(((TextView) list.findViewById(R.id.found)).getText()));
        assertEquals("1006.68元", ((TextView) list.findViewById(R.id.found)).getText().toString());
    }

    @Test
    public void calendarDayShowsItsRepayments() {
        holding();
        ExpirydetailsNCalendarActivity calendar = openCalendar();
        AccountTestSupport.click(calendar.findViewById(R.id.message));
        // The calendar tab loads its figures on its own, so the wait is for allfund to show this
        // month's 6.66.
        StandInUser.idleUntil(() -> calendar.findViewById(R.id.calendar) != null
                && calendar.findViewById(R.id.allfund) != null
                && "6.66".contentEquals(((TextView) calendar.findViewById(R.id.allfund)).getText()));
        MyCalendarView days = calendar.findViewById(R.id.calendar);
        // Day 1 is the only day of this month with a repayment.
        days.selectDay(1);
        RecyclerView list = calendar.findViewById(R.id.expirydetails_list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandInUser.idleUntil(() -> adapter.getData().size() == 1);
        // The adapter's data is read directly and cast to the day-details bean to check the income
        // it holds.
        assertEquals("6.66", ((ExpirydetailsDayInfo.DataBean.DetailsBean) adapter.getData().get(0)).getIncome());
        assertEquals("0.00", ((TextView) list.findViewById(R.id.dingcun_record_cumulative_income_txt)).getText().toString());
    }

    @Test
    public void calendarPagesThatFailedAreAskedForAgain() {
        holding();
        // The month list numbers its pages from 1 and the day details from 0, so each call gets
        // its own first page. Each returned list records the later pages asked for.
        java.util.List<Integer> months = StandInUser.refuseOneLaterPage("dpeRefundDetail", "pageNum", 1);
        java.util.List<Integer> days = StandInUser.refuseOneLaterPage("userInvestDetailDay", "pageNum", 0);
        try {
            ExpirydetailsNCalendarActivity calendar = openCalendar();
            RecyclerView list = calendar.findViewById(R.id.recycler_view);
            // Scrolls the list to its end until one later page is refused, taps the failed footer
            // and checks that the same page number is asked for again.
            StandInUser.assertRefusedPageAskedAgain(list, months);
            list.findViewById(R.id.ll).performClick();
            ExpirydetailsInfoActivity day = Robolectric.buildActivity(ExpirydetailsInfoActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
            StandInUser.assertRefusedPageAskedAgain(day.findViewById(R.id.expirydetails_list_view), days);
            // Clearing the list re-arms the refusal, because a request is refused only when it
            // leaves the list at size 1. The calendar tab's day list, which uses the same
            // userInvestDetailDay method, then meets a refusal too.
            days.clear();
            AccountTestSupport.click(calendar.findViewById(R.id.message)); // the calendar tab
            StandInUser.idleUntil(() -> calendar.findViewById(R.id.allfund) != null
                    && "6.66".contentEquals(((TextView) calendar.findViewById(R.id.allfund)).getText()));
            ((MyCalendarView) calendar.findViewById(R.id.calendar)).selectDay(1);
            StandInUser.assertRefusedPageAskedAgain(calendar.findViewById(R.id.expirydetails_list_view), days);
        } finally {
            // Drops the added handlers even when an assertion fails, so the refusals do not leak
            // into later tests.
            StandInUser.restart();
        }
    }
}
