/*
 * Resets a stored user's password by SMS code, going from LoginActivity's forgot-password link to
 * ResetPasswordActivity. It requests a code, enters it with a new password and confirms. It then
 * checks that LoginActivity is started again, that the success toast shows and that the Store's
 * user record holds the new password.
 */
package com.bellerix.yplan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.login.ResetPasswordActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import stub.server.Store;

/** Reset a forgotten log-in password by SMS code, from LoginActivity's "forgot password" link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AccountTestSupport {

    @Test
    public void smsCodeResetsThePasswordAndReturnsToLogIn() {
        BackendServer.start();
        store = Store.reset();
        // The returned record is kept, so the new password can be read from it at the end.
        user = store.addUser(PHONE, PASSWORD);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        click(login.findViewById(R.id.tv_forget_pwd_txt));
        Intent toReset = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();

        ((EditText) reset.findViewById(R.id.et_phonenumber)).setText(PHONE);
        click(reset.findViewById(R.id.et_authcode_countdown));
        // The code is sent asynchronously; the test waits for the Store to record it before typing
        // it in.
        assertTrue(await(() -> store.lastCode(PHONE) != null));
        ((EditText) reset.findViewById(R.id.et_authcode)).setText(store.lastCode(PHONE));
        ((EditText) reset.findViewById(R.id.et_password)).setText("new456");
        click(reset.findViewById(R.id.btn_resetpwd_confirm));

        // The confirm request is answered asynchronously, so the test waits for the next activity
        // before reading it.
        assertTrue(await(() -> shadowOf(reset).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The assertion reads the record that addUser returned, so the reset must have changed
        // that same record.
        assertEquals("new456", user.password);
    }
}
