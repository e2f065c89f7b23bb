/*
 * Robolectric tests for the redeem screens of the 零钱计划 and 特权金 balances. Each test logs a user in,
 * gives it the trade password "123456", builds the screen and waits until the redeemable amount
 * has loaded. It then enters an amount, taps submit, fills the trade-password popup that submit
 * shows, and confirms. Results are checked three ways: the latest toast, whether the activity
 * finishes, and the balance on the user record that startLoggedIn leaves in the inherited user
 * field.
 */
package com.bellerix.yplan.oldproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.oldproduct.HuoqiRedeemNewActivity;
import com.bellerix.yplan.activity.oldproduct.PrivilegeRedeemNewActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;


/**
 * Jobs: redeem (transfer out) the old 零钱计划 and 特权金 balances with the trade password. Nothing in
 * the running app opens these two screens (HistroryActivity's handler cases 1 and 3 that would start
 * them are sent by nothing, and its 赎回 text has no listener), so each test opens its screen itself:
 * these are the screens' own tests.
 */
@RunWith(RobolectricTestRunner.class)
public class HuoqiRedeemTest extends AccountTestSupport {

    /**
     * Returns only after the redeemable amount reads "1000.00元", so every later check runs against
     * a loaded limit; the over-limit test relies on that 1000.00. The taps in redeem call
     * performClick directly with no delay, so this leading sleep is the only gap they get from an
     * earlier test's tap.
     */
    private HuoqiRedeemNewActivity open() throws InterruptedException {
        // xUtils drops a click that comes within 300 ms (wall clock) of the one before.
        Thread.sleep(400);
        startLoggedIn();
        // Set on the user record before the screen is built; the tests confirm with "123456" to
        // pass and with "654321" to be refused.
        user.payPassword = "123456";
        HuoqiRedeemNewActivity activity = Robolectric.buildActivity(HuoqiRedeemNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoqiRedeemNewActivity.class)).setup().get();
        TextView redeemable = activity.findViewById(R.id.huoqi_redeem_can_txt);
        assertTrue(await(() -> "1000.00元".equals(redeemable.getText().toString())));
        return activity;
    }

    /** Types the amount, taps submit, types the password into the popup and confirms. */
    private void redeem(HuoqiRedeemNewActivity activity, String amount, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.huoqi_redeem_edit)).setText(amount);
        activity.findViewById(R.id.huoqi_redeem_submit_btn).performClick();
        // popupWindow is a private field of the activity, so it is read by reflection after submit
        // to reach the popup that submit shows.
        java.lang.reflect.Field f = HuoqiRedeemNewActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(activity);
        View content = popup.getContentView();
        // The password view is a container; the whole password goes into the first EditText found
        // inside it.
        EditText digits = firstEditText((ViewGroup) content.findViewById(R.id.trading_password_edit));
        digits.setText(password);
        content.findViewById(R.id.confirm_button).performClick();
    }

    /**
     * Depth-first search in child order: returns the first EditText under group, descending into
     * nested groups, or null when there is none.
     */
    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup && firstEditText((ViewGroup) v) != null) return firstEditText((ViewGroup) v);
        }
        return null;
    }

    @Test
    public void redeemMovesTheAmountToTheBalanceAndCloses() throws Exception {
        HuoqiRedeemNewActivity activity = open();
        redeem(activity, "300", "123456");
        // The redeem completes asynchronously, so await runs the main looper until the screen
        // finishes or 20 s pass.
        assertTrue(await(activity::isFinishing));
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
        // compareTo ignores scale, so a balance held as 300 or as 300.00 both pass.
        assertEquals(0, user.balance.compareTo(new BigDecimal("300.00")));
    }

    @Test
    public void wrongTradePasswordIsRefusedAndNothingMoves() throws Exception {
        HuoqiRedeemNewActivity activity = open();
        redeem(activity, "300", "654321");
        // The refusal arrives asynchronously, hence await; afterwards the screen must still be
        // open and the balance's sign must still be zero.
        assertTrue(await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals(0, user.balance.signum());
    }

    @Test
    public void moreThanTheRedeemableAmountIsStoppedOnTheScreen() throws Exception {
        HuoqiRedeemNewActivity activity = open();
        ((EditText) activity.findViewById(R.id.huoqi_redeem_edit)).setText("1000.01");
        activity.findViewById(R.id.huoqi_redeem_submit_btn).performClick();
        // 1000.01 is one cent over the 1000.00 limit; the toast is read with no await, so the
        // refusal must happen within the click itself.
        assertEquals("转让金额不能超过可转让金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privilegeRedeemOfTheWholeBalanceReachesTheAccount() throws Exception {
        Thread.sleep(400); // xUtils drops a click that comes within 300 ms of the one before
        startLoggedIn();
        user.payPassword = "123456";
        // The same flow as open and redeem, written inline for the 特权金 screen, which uses the same
        // view ids; its redeemable amount is 200.00元.
        PrivilegeRedeemNewActivity a = Robolectric.buildActivity(PrivilegeRedeemNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivilegeRedeemNewActivity.class)).setup().get();
        TextView redeemable = a.findViewById(R.id.huoqi_redeem_can_txt);
        assertTrue(await(() -> "200.00元".equals(redeemable.getText().toString())));
        a.findViewById(R.id.product_used_add_red).performClick(); // all of it
        // Keeps the submit tap past xUtils' 300 ms gap after the tap just before it.
        Thread.sleep(400);
        a.findViewById(R.id.huoqi_redeem_submit_btn).performClick();
        java.lang.reflect.Field f = PrivilegeRedeemNewActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View content = ((PopupWindow) f.get(a)).getContentView();
        firstEditText((ViewGroup) content.findViewById(R.id.trading_password_edit)).setText("123456");
        content.findViewById(R.id.confirm_button).performClick();
        assertTrue(await(a::isFinishing));
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
        // Redeeming everything moves the full 200.00 into the balance.
        assertEquals(0, user.balance.compareTo(new BigDecimal("200.00")));
    }
}
