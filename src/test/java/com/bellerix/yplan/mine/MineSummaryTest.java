/*
 * Drives MainActivity's Mine tab against ledger data that a StandInUser sets up, checking the
 * summary figures and the eye toggle that masks them. One test seeds two income credits and
 * backdates one to yesterday, so yesterday's income and total income differ. The other test stops
 * BackendServer so the summary request fails, and restarts it in finally.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MessageCentreActivity;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.server.BackendServer;
import stub.server.Ledger;

/** Job: the Mine tab's summary -- yesterday's and total income, the VIP level -- and hiding the amounts. */
@RunWith(RobolectricTestRunner.class)
public class MineSummaryTest {

    @Test
    public void showsIncomeAndVipAndHidesAmounts() {
        StandInUser s = new StandInUser();
        s.user.extra.put("vip", 2);
        // Two income credits of 3.00 and 9.00 give a total income of 12.00.
        Ledger.credit(s.store, s.user, new BigDecimal("3.00"), "income", "散标A回款利息");
        Ledger.credit(s.store, s.user, new BigDecimal("9.00"), "income", "散标B回款利息");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Row 0 of fund_records is moved to 10:00 yesterday. The test expects yesterday's figure
        // to be 3.00, so that row must be the 3.00 credit written first.
        s.store.table("fund_records").all().get(0).put("time", new SimpleDateFormat("yyyy-MM-dd 10:00:00").format(c.getTime()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping assets_layout brings up the tab whose views are read below.
        AccountTestSupport.click(main.findViewById(R.id.assets_layout));
        // The figures arrive after a request, so the test waits for the total of 12.00 before
        // reading the other views.
        StandInUser.idleUntil(() -> main.findViewById(R.id.textView28) != null
                && "12.00".contentEquals(((TextView) main.findViewById(R.id.textView28)).getText()));
        TextView yesterday = main.findViewById(R.id.textView26);
        assertEquals("3.00", yesterday.getText().toString());
        assertEquals("12.00", ((TextView) main.findViewById(R.id.all_fund)).getText().toString());
        // The VIP level is read back through UserInfoServiceImpl as the string "2", although the
        // integer 2 was put in extra.
        assertEquals("2", new UserInfoServiceImpl(main).getUserInfo().getVip());

        // The first tap masks both amounts as "****" and the second tap shows the real figure
        // again, so the eye works as a toggle.
        AccountTestSupport.click(main.findViewById(R.id.iv_eye));
        assertEquals("****", yesterday.getText().toString());
        assertEquals("****", ((TextView) main.findViewById(R.id.all_fund)).getText().toString());
        AccountTestSupport.click(main.findViewById(R.id.iv_eye));
        assertEquals("3.00", yesterday.getText().toString());
    }

    @Test
    public void eyeAndMessagesAnswerBeforeTheSummaryIsIn() {
        new StandInUser();
        BackendServer.stop(); // the summary's request fails; none was saved before
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AccountTestSupport.click(main.findViewById(R.id.assets_layout));
            // Only the eye icon is awaited, because no summary will ever arrive.
            StandInUser.idleUntil(() -> main.findViewById(R.id.iv_eye) != null);
            // The notice and 兑付 blocks read the summary: they show only once it is in.
            assertEquals(android.view.View.GONE, main.findViewById(R.id.gonggao_qm).getVisibility());
            assertEquals(android.view.View.GONE, main.findViewById(R.id.llDuiFu).getVisibility());
            // The eye and messages buttons must still work without summary data. The messages tap
            // must start MessageCentreActivity.
            AccountTestSupport.click(main.findViewById(R.id.iv_eye));
            AccountTestSupport.click(main.findViewById(R.id.new_assets_myemail_btn));
            assertEquals(MessageCentreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restarted in finally, so a failed assertion does not leave the server stopped for
            // later tests.
            BackendServer.start();
        }
    }
}
