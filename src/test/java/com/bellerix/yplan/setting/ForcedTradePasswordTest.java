/*
 * Reaches the forced trade-password change the way the app does. MainActivity is started with the
 * "modifyOld" extra, the intent it launches is checked, and that intent then builds
 * ModifyOldPayPwdActivity. setUp logs in and gives the user the trade password "123456", which the
 * tests enter as the correct old one. The success path follows the tip label through its prompts,
 * from old password to new to confirmation. The logout path goes through a confirmation popup
 * whose confirm button restarts MainActivity.
 */
package com.bellerix.yplan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.setting.ModifyOldPayPwdActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the forced change of the old trade password, which MainActivity opens first when started
 * with "modifyOld": the old password is checked, then a new one is typed twice and set; or the
 * user logs out from it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedTradePasswordTest extends AccountTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
        // A known trade password lets one test enter it as correct and another enter "111111" as
        // wrong.
        user.payPassword = "123456";
    }

    private ModifyOldPayPwdActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("modifyOld", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // getNextStartedActivity removes the intent from the queue, so it is read once and reused
        // to build the next activity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifyOldPayPwdActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyOldPayPwdActivity.class, started).setup().get();
    }

    @Test
    public void setsTheNewTradePasswordAfterTheOldOne() {
        ModifyOldPayPwdActivity a = open();
        TextView tip = a.findViewById(R.id.modify_old_paypwd_text);
        assertEquals("升级改版后需重新设定交易密码", tip.getText().toString());
        ((EditText) a.findViewById(R.id.modify_old_paypwd_edit)).setText("123456");
        click(a.findViewById(R.id.btn_modify_oldpaypwd));
        assertTrue(await(() -> "请输入新的交易密码".contentEquals(tip.getText())));
        // The grid password view's child at index 1 is its text field; typing six digits completes
        // one entry, and the tip label changes prompt after each.
        EditText digits = (EditText) ((GridPasswordView) a.findViewById(R.id.modify_old_paypwd_gridpwd)).getChildAt(1);
        digits.setText("654321");
        assertEquals("请再次输入交易密码", tip.getText().toString());
        // The second identical entry confirms the new password; finishing is awaited, and the
        // login password must still be PASSWORD, so only the trade password changed.
        digits.setText("654321");
        assertTrue(await(a::isFinishing));
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.payPassword);
        assertEquals(PASSWORD, user.password);
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        ModifyOldPayPwdActivity a = open();
        ((EditText) a.findViewById(R.id.modify_old_paypwd_edit)).setText("111111");
        click(a.findViewById(R.id.btn_modify_oldpaypwd));
        assertTrue(await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After a wrong old password, the tip keeps its first prompt, so the flow never reached
        // the new-password step.
        assertEquals("升级改版后需重新设定交易密码", ((TextView) a.findViewById(R.id.modify_old_paypwd_text)).getText().toString());
        assertEquals("123456", user.payPassword);
    }

    @Test
    public void logsOutInsteadThroughItsConfirmation() {
        ModifyOldPayPwdActivity a = open();
        click(a.findViewById(R.id.modify_oldpwd_cancellation));
        // The confirmation is a PopupWindow, taken as the application's latest one; its title is
        // checked before its confirm button is clicked.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("注销提示", ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        popup.getContentView().findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(a.isFinishing());
        // Confirming the logout finishes this screen, starts MainActivity and leaves the saved
        // phone preference at "000000".
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("000000", com.bellerix.yplan.utils.SharedPreferencesUtil.getValueByKey(a, a.getString(R.string.phone), ""));
    }
}
