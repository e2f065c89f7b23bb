/*
 * Logs in on LoginActivity against BackendServer, with a Store holding one user made from PHONE
 * and PASSWORD, once by password and once by SMS code. submit fills the phone and the given
 * secret, taps log in and returns the next started intent, or null when the screen only showed a
 * toast. requestSmsCode taps login_type_btn_txt, asks for a code and reads the code the Store
 * recorded. Success starts CreateGesturePasswordActivity and stores the user through
 * UserInfoServiceImpl. A failure shows the server's message. With the server stopped, no loading
 * dialog is left showing.
 */
package com.bellerix.yplan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.CreateGesturePasswordActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import stub.server.Store;

/** Log in on LoginActivity, started the way MainActivity starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestSupport {

    private Activity login;

    @Before
    public void setUp() {
        BackendServer.start();
        store = Store.reset();
        store.addUser(PHONE, PASSWORD);
        // Built after the user is added, so the screen starts against a Store that already knows
        // the account.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    private Intent submit(String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_userpassword)).setText(password);
        // Clearing old toasts keeps a toast from an earlier step, such as the code-sent one, from
        // ending the wait below at once.
        ShadowToast.reset();
        click(login.findViewById(R.id.btn_login));
        // The wait's result is not asserted here; each caller checks the returned intent, or null
        // together with the toast text.
        await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // Returns null when the screen showed a toast and started nothing.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void phoneAndPasswordLeadToGestureCreationWithUserStored() {
        Intent next = submit(PASSWORD);
        assertEquals(CreateGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, new UserInfoServiceImpl(login).getUserInfo().getUserphonenumber());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        assertEquals(null, submit("wrong1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    private String requestSmsCode() {
        // Tapped before the phone is entered. submit later types the code into the same
        // et_userpassword field used for passwords.
        click(login.findViewById(R.id.login_type_btn_txt));
        ((EditText) login.findViewById(R.id.et_username)).setText(PHONE);
        click(login.findViewById(R.id.tv_get_code));
        // The code is sent asynchronously, so the test waits for both the Store's record and the
        // screen's toast.
        assertTrue(await(() -> store.lastCode(PHONE) != null && ShadowToast.getLatestToast() != null));
        return store.lastCode(PHONE);
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        Intent next = submit(requestSmsCode());
        assertEquals(CreateGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, new UserInfoServiceImpl(login).getUserInfo().getUserphonenumber());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        String code = requestSmsCode();
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        assertEquals(null, submit(code.equals("000000") ? "111111" : "000000"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithTheServerUnreachableDropsTheLoadingDialog() {
        // With the server down the request fails, and finally restarts the server even when an
        // assertion fails.
        BackendServer.stop();
        try {
            assertEquals(null, submit(PASSWORD));
            // Every AnimatedProgressDialog shown during the attempt must be dismissed by the time
            // the failure has been handled.
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof AnimatedProgressDialog && d.isShowing());
        } finally {
            BackendServer.start();
        }
    }
}
