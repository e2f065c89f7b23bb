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
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;


/** Job: redeem (transfer out) the old 零钱计划 balance with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class HuoqiRedeemTest extends AccountTestSupport {

    private HuoqiRedeemNewActivity open() throws InterruptedException {
        // xUtils drops a click that comes within 300 ms (wall clock) of the one before.
        Thread.sleep(400);
        startLoggedIn();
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
        java.lang.reflect.Field f = HuoqiRedeemNewActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(activity);
        View content = popup.getContentView();
        EditText digits = firstEditText((ViewGroup) content.findViewById(R.id.trading_password_edit));
        digits.setText(password);
        content.findViewById(R.id.confirm_button).performClick();
    }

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
        assertTrue(await(activity::isFinishing));
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.balance.compareTo(new BigDecimal("300.00")));
    }

    @Test
    public void wrongTradePasswordIsRefusedAndNothingMoves() throws Exception {
        HuoqiRedeemNewActivity activity = open();
        redeem(activity, "300", "654321");
        assertTrue(await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals(0, user.balance.signum());
    }

    @Test
    public void moreThanTheRedeemableAmountIsStoppedOnTheScreen() throws Exception {
        HuoqiRedeemNewActivity activity = open();
        ((EditText) activity.findViewById(R.id.huoqi_redeem_edit)).setText("1000.01");
        activity.findViewById(R.id.huoqi_redeem_submit_btn).performClick();
        assertEquals("转让金额不能超过可转让金额", ShadowToast.getTextOfLatestToast());
    }
}
