/*
 * Opens SettingNewActivity for a logged-in user and follows what it starts: the logout
 * confirmation, EditPayPasswordActivity, and CreateGesturePasswordActivity.
 * EditPayPasswordActivity covers setting, changing and resetting the trade password.
 * openTradePassword waits for the hub to queue its started intent and builds the trade-password
 * screen from it. Whether the user already has a trade password decides the screen's title and its
 * steps. Results are checked on the user record and on the store of SMS codes.
 */
package com.bellerix.yplan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.CreateGesturePasswordActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: the settings hub shows the user's settings and logs out; setting, changing and resetting a
 * forgotten trade password from it; it opens the gesture password screen (drawing one:
 * login/GestureTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest extends AccountTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void showsTheSettingsAndLogsOut() {
        SettingNewActivity a = Robolectric.setupActivity(SettingNewActivity.class);
        TextView pay = a.findViewById(R.id.tv_platform_pay_pwd);
        // The trade-password row text is awaited because it is not there at once; the
        // login-password row already shows as set.
        assertTrue(await(() -> "请设置".contentEquals(pay.getText())));
        assertEquals("已设置并加密", ((TextView) a.findViewById(R.id.tv_login_passwd)).getText().toString());

        click(a.findViewById(R.id.btn_exit_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking the popup's confirm button finishes the hub, starts LoginActivity and leaves
        // the phone preference at "000000".
        popup.getContentView().findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("000000", SharedPreferencesUtil.getValueByKey(a, a.getString(R.string.phone), ""));
    }

    private static EditPayPasswordActivity openTradePassword() {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_platform_pay_pwd));
        // peekNextStartedActivity is polled without consuming the intent, and
        // getNextStartedActivity then takes it to build the screen.
        assertTrue(await(() -> shadowOf(hub).peekNextStartedActivity() != null));
        Intent started = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(EditPayPasswordActivity.class, started).setup().get();
    }

    @Test
    public void setsATradePassword() {
        EditPayPasswordActivity a = openTradePassword();
        assertEquals("设置平台交易密码", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        // With no trade password, the first six digits give the new password and the second six
        // confirm it; the label switches between them.
        EditText digits = (EditText) ((GridPasswordView) a.findViewById(R.id.modify_paypwd_edit)).getChildAt(1);
        digits.setText("135790");
        assertEquals("确认密码", ((TextView) a.findViewById(R.id.modify_paypwd_text)).getText().toString());
        digits.setText("135790");
        assertTrue(await(a::isFinishing));
        assertEquals("135790", user.payPassword);
    }

    @Test
    public void aForgottenTradePasswordSendsTheResetSms() {
        // Giving the user a trade password first makes the hub open the screen in change mode,
        // which has the forget button.
        user.payPassword = "123456";
        EditPayPasswordActivity a = openTradePassword();
        click(a.findViewById(R.id.btn_forget_paypwd_btn));
        // A code stored for PHONE shows the reset SMS was requested; the popup then names the
        // number masked as "138****0008".
        assertTrue(await(() -> store.lastCode(PHONE) != null));
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        TextView content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.modify_paypwd_window_content);
        assertEquals("重置交易密码的短信已发送至138****0008", content.getText().toString());
    }

    @Test
    public void changesTheTradePassword() {
        user.payPassword = "123456";
        EditPayPasswordActivity a = openTradePassword();
        assertEquals("修改平台交易密码", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        EditText digits = (EditText) ((GridPasswordView) a.findViewById(R.id.modify_paypwd_edit)).getChildAt(1);
        TextView label = a.findViewById(R.id.modify_paypwd_text);
        // Change mode takes three entries: the old "123456", which must pass before the label
        // moves on, then the new password twice.
        digits.setText("123456");
        assertTrue(await(() -> "新密码".contentEquals(label.getText())));
        digits.setText("654321");
        // The toast count is read just before the confirming entry, so the final assertion proves
        // exactly one toast followed it.
        int toasts = ShadowToast.shownToastCount();
        digits.setText("654321");
        assertTrue(await(a::isFinishing));
        assertEquals("654321", user.payPassword);
        assertEquals("the success is told once", toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void opensTheGesturePasswordWithItsBackButton() {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_updatepassword));
        Intent started = shadowOf(hub).getNextStartedActivity();
        // The hub starts the gesture screen with "from" set to "setting", and with that extra the
        // screen shows its back button.
        assertEquals("setting", started.getStringExtra("from"));
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class, started).setup().get();
        assertEquals(android.view.View.VISIBLE, create.findViewById(R.id.gesturepwd_create_back_btn).getVisibility());
    }

    @Test
    public void theGesturePasswordsBackButtonLeavesIt() {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_updatepassword));
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        click(create.findViewById(R.id.gesturepwd_create_back_btn)); // the system back key is consumed there
        assertTrue(create.isFinishing());
    }
}
