/*
 * Registers a new phone number through RegiestActivity, reached from LoginActivity's register
 * link, and uses a referral code. fillIn resets BackendServer and the Store, requests an SMS code
 * and enters it with a password. It then opens the agreement page, checks its URL, content and
 * links with WebTestSupport helpers, runs the page's registerAgree calls and feeds the page's
 * result code back to the register screen. The test adds a referrer, enters its referral code and
 * submits. It checks that gesture creation starts, that the Store links the new user to the
 * referrer, and that the new user is saved locally.
 */
package com.bellerix.yplan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.CreateGesturePasswordActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.login.RegiestActivity;
import com.bellerix.yplan.activity.web.RegisterAgreeWebViewActivity;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.web.WebTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;
import stub.server.Store;

/** Register from LoginActivity's register link: SMS code, password, agreement, then gesture creation. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends WebTestSupport {
    /**
     * The number being registered. fillIn requests its code and the test later looks its record up
     * in the Store by it.
     */
    private static final String NEW_PHONE = "13900000002";

    /** Opens the register screen from LoginActivity's link and fills it in, the agreement read and accepted. */
    private Activity fillIn() {
        // Each call starts on a running server and an emptied Store, so anything added before
        // fillIn would be lost.
        BackendServer.start();
        store = Store.reset();
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        click(login.findViewById(R.id.tv_regiest));
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegiestActivity.class.getName(), toRegister.getComponent().getClassName());
        Activity reg = Robolectric.buildActivity(RegiestActivity.class, toRegister).setup().get();

        ((EditText) reg.findViewById(R.id.et_phonenumber)).setText(NEW_PHONE);
        click(reg.findViewById(R.id.txt_countdown));
        // The code is sent asynchronously; the test waits until the Store has recorded one for the
        // number before typing it in.
        assertTrue(await(() -> store.lastCode(NEW_PHONE) != null));
        ((EditText) reg.findViewById(R.id.et_regiest_code)).setText(store.lastCode(NEW_PHONE));
        ((EditText) reg.findViewById(R.id.et_regiest_pwd)).setText("abc123");

        click(reg.findViewById(R.id.register_agreement_image));
        Intent agreement = shadowOf(reg).getNextStartedActivity();
        assertEquals(RegisterAgreeWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement page from the stand-in; its script's "agree" then "back" return the consent.
        Activity page = Robolectric.buildActivity(RegisterAgreeWebViewActivity.class, agreement).setup().get();
        // The agreement screen must have loaded the register-rule page into its WebView.
        assertEquals("https://www.finance-app.example/appwebc/index.php/App/Public/registerRule", loadedUrl(page, R.id.free_webview));
        try {
            assertTrue(fetch(loadedUrl(page, R.id.free_webview)).contains("registerRule"));
            keepsOnlyOwnSiteLinks(page, R.id.free_webview, "https://www.finance-app.example/appwebc/index.php/App/Public/privacyRule");
            // The page's script calls registerAgree twice, first "agree" with "1" and then "back";
            // the next assertion expects the second call to close the page.
            js(page, R.id.free_webview, "registerAgree", "agree", "1");
            js(page, R.id.free_webview, "registerAgree", "back");
        } catch (Exception e) {
            // Checked exceptions from the web helpers are rethrown as AssertionError, so fillIn
            // needs no throws clause and a failure there still fails the test.
            throw new AssertionError(e);
        }
        assertTrue(page.isFinishing());
        // Hands the page's result code back to the register screen as the answer to the agreement
        // intent, with no data; Robolectric does not do this by itself.
        shadowOf(reg).receiveResult(agreement, shadowOf(page).getResultCode(), null);
        return reg;
    }

    @Test
    public void registerWithSmsCodeAndAReferralCodeLeadsToGestureCreation() {
        Activity reg = fillIn();
        // Added after fillIn, because the Store.reset inside fillIn would otherwise wipe this
        // user.
        Store.User referrer = store.addUser("13700000003", "abc123");
        ((EditText) reg.findViewById(R.id.et_regiest_recommend)).setText(referrer.referralCode);
        click(reg.findViewById(R.id.txt_regist));
        assertTrue(await(() -> shadowOf(reg).peekNextStartedActivity() != null));
        assertEquals(CreateGesturePasswordActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // The Store records the referrer by phone on the new user's record.
        assertEquals(referrer.phone, store.userByPhone(NEW_PHONE).referrer);
        assertEquals(NEW_PHONE, new UserInfoServiceImpl(reg).getUserInfo().getUserphonenumber());
    }
}
