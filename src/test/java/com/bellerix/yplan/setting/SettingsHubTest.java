package com.bellerix.yplan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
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

/** Jobs: the settings hub shows the user's settings and logs out; changing the trade password from it. */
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
        assertTrue(await(() -> "请设置".contentEquals(pay.getText())));
        assertEquals("已设置并加密", ((TextView) a.findViewById(R.id.tv_login_passwd)).getText().toString());

        click(a.findViewById(R.id.btn_exit_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("000000", SharedPreferencesUtil.getValueByKey(a, a.getString(R.string.phone), ""));
    }

    @Test
    public void changesTheTradePassword() {
        user.payPassword = "123456";
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_platform_pay_pwd));
        assertTrue(await(() -> shadowOf(hub).peekNextStartedActivity() != null));
        Intent started = shadowOf(hub).getNextStartedActivity();
        EditPayPasswordActivity a = Robolectric.buildActivity(EditPayPasswordActivity.class, started).setup().get();
        assertEquals("修改平台交易密码", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        EditText digits = (EditText) ((GridPasswordView) a.findViewById(R.id.modify_paypwd_edit)).getChildAt(1);
        TextView label = a.findViewById(R.id.modify_paypwd_text);
        digits.setText("123456");
        assertTrue(await(() -> "新密码".contentEquals(label.getText())));
        digits.setText("654321");
        int toasts = ShadowToast.shownToastCount();
        digits.setText("654321");
        assertTrue(await(a::isFinishing));
        assertEquals("654321", user.payPassword);
        assertEquals("the success is told once", toasts + 1, ShadowToast.shownToastCount());
    }
}
