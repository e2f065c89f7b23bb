/*
 * Robolectric tests of the depository account screens, driven through their views and web pages.
 * setUp logs the user in and works out mm before each test. Each test then builds every next
 * screen from the intent its previous screen started, so the tests follow the app's own path: hub,
 * prompt or settings screen, web page, and back. Web steps post the form's fields to the loaded
 * page URL and run the page's discovery.close() through the bridge. Values in user.extra are set
 * before a screen is built, because its first load reads them.
 */
package com.bellerix.yplan.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.ModifyBankDepositoryWebActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.web.WebTestSupport;
import com.bellerix.yplan.widget.dialog.DepositDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: open the depository account from the settings hub (its prompt, the H5 form, the page's
 * close), see the depository settings and continue the account steps from them, change the
 * depository password.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositoryAccountTest extends WebTestSupport {
    /**
     * The value Utils.setEncode gives for PHONE. Every expected page URL ends with it, and each
     * form post sends it as the mm field.
     */
    private String mm;

    @Before
    public void setUp() {
        startLoggedIn();
        // Computed after startLoggedIn in every test, so each test sees the same value for the
        // fixed PHONE.
        mm = new Utils().setEncode(PHONE);
    }

    /**
     * Builds the screen from a given intent, so extras such as "from" reach it.
     * Robolectric.setupActivity would use a bare intent instead. setup() runs the lifecycle up to
     * a visible, resumed activity.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Scans every dialog shown so far and returns the first DepositDialog still showing, or null
     * when there is none. Callers poll it with await.
     */
    private static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DepositDialog && d.isShowing()) return d;
        return null;
    }

    /**
     * Casts the view to TextView, so the id must name a TextView that is present on that screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheAccountFromTheSettingsHub() throws Exception {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_depository_setting));
        // With no jixin flag set, the hub's depository button shows the DepositDialog prompt
        // rather than starting a screen.
        assertTrue(await(() -> prompt() != null));
        Dialog prompt = prompt();
        prompt.findViewById(R.id.open_bank_depository).performClick();
        Intent started = started(hub, OpenBankDepositoryWebviewActivity.class);
        // The prompt passes "from" as the string "8". The password path in the next test passes
        // "9".
        assertEquals("8", started.getStringExtra("from"));

        OpenBankDepositoryWebviewActivity web = open(OpenBankDepositoryWebviewActivity.class, started);
        String page = loadedUrl(web, R.id.depository_webview);
        assertEquals("https://www.depository-app.example/appwebc/index.php/App/Custody/openCustody/mm/" + mm, page);
        // a bank's page on the way loads in the view without the bridge; the screen's own page gets it back
        keepsBridgeOnlyOnOwnSite(web, R.id.depository_webview, "discovery", "https://www.bank.example/custody/open", page);
        // The returned page text is checked both for the success message and for the bridge call
        // that closes the screen.
        String done = post(page, "mm", mm, "real_name", "张三", "id_card", "110101199001011234",
                "bank_name", "中国工商银行", "card_no", "6222020200112233445", "mobile", "13800000008");
        assertTrue(done, done.contains("存管账户开通成功") && done.contains("discovery.close()"));
        // Running close through the bridge must finish the web screen and start the hub again,
        // which started() asserts.
        js(web, R.id.depository_webview, "discovery", "close");
        assertTrue(web.isFinishing());
        started(web, SettingNewActivity.class);
        // The finished form leaves jixin true and exactly one row in the cards table.
        assertEquals(Boolean.TRUE, user.extra.get("jixin"));
        assertEquals(1, store.table("cards").all().size());
    }

    @Test
    public void continuesTheAccountStepsFromTheDepositorySettings() throws Exception {
        user.realName = "张三";
        user.idCard = "110101199001011234";
        user.extra.put("jixin", true);
        user.extra.put("custody_step", "2");
        user.extra.put("e_account", "6212000000000001");
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_depository_setting));
        // With jixin true, the same hub button starts the settings screen directly; the first test
        // got the prompt instead.
        DepositorySettingShangraoActivity settings = open(DepositorySettingShangraoActivity.class, started(hub, DepositorySettingShangraoActivity.class));
        assertTrue(await(() -> "6212000000000001".equals(text(settings, R.id.txt_bankcode))));
        assertEquals("张三", text(settings, R.id.txt_name));
        // Both the password and the payment authorisation read "请设置" while neither has been set.
        assertEquals("请设置", text(settings, R.id.txt_depository_pwd));
        assertEquals("请设置", text(settings, R.id.txt_paymentauthorization));

        click(settings.findViewById(R.id.btn_depository_pwd));
        Intent started = started(settings, OpenBankDepositoryWebActivity.class);
        assertEquals("9", started.getStringExtra("from"));
        OpenBankDepositoryWebActivity web = open(OpenBankDepositoryWebActivity.class, started);
        String page = loadedUrl(web, R.id.depository_webview);
        assertEquals("https://www.depository-app.example/appwebc/index.php/App/Custody/appJump/mm/" + mm, page);
        // a bank's page on the way loads in the view without the bridge; the screen's own page gets it back
        keepsBridgeOnlyOnOwnSite(web, R.id.depository_webview, "discovery", "https://www.bank.example/custody/password", page);
        // Only the first post carries the password. The three confirm-only posts after it keep
        // just the last answer, and that fourth answer must call discovery.close().
        String answer = post(page, "mm", mm, "confirm", "1", "password", "123456");
        for (int i = 0; i < 3; i++) answer = post(page, "mm", mm, "confirm", "1");
        assertTrue(answer, answer.contains("discovery.close()"));
        js(web, R.id.depository_webview, "discovery", "close");
        // Closing starts the settings screen again, and a fresh instance is built from that intent
        // to check the updated rows.
        DepositorySettingShangraoActivity after = open(DepositorySettingShangraoActivity.class, started(web, DepositorySettingShangraoActivity.class));
        assertTrue(await(() -> "已设置".equals(text(after, R.id.txt_paymentauthorization))));
        assertEquals("已设置", text(after, R.id.txt_depository_pwd));
        assertEquals("已设置", text(after, R.id.txt_single_bid_ceiling));
    }

    @Test
    public void theDepositorySettingsLoadWithoutAFailureToast() {
        user.extra.put("jixin", true);
        user.extra.put("e_account", "6212000000000001");
        // The plain DepositorySettingActivity, not the Shangrao one, loading its bank code with no
        // network-failure toast.
        DepositorySettingActivity settings = Robolectric.setupActivity(DepositorySettingActivity.class);
        assertTrue(await(() -> "6212000000000001".equals(text(settings, R.id.txt_bankcode))));
        assertFalse(ShadowToast.showedToast("网络连接失败"));
    }

    @Test
    public void sendsTheCodeForOpeningTheAccount() {
        OpenBankDepositoryActivity a = Robolectric.setupActivity(OpenBankDepositoryActivity.class);
        ((EditText) a.findViewById(R.id.open_bank_depository_mobile_edit)).setText(PHONE);
        click(a.findViewById(R.id.open_bank_depository_send_btn));
        // A send is seen as accepted once the button's text ends in 秒 (its countdown), after which
        // a code is stored for PHONE.
        assertTrue(await(() -> text(a, R.id.open_bank_depository_send_btn).endsWith("秒")));
        assertTrue(ShadowToast.showedToast("验证码已发送"));
        assertTrue(store.lastCode(PHONE) != null);
    }

    @Test
    public void changesTheDepositoryPassword() throws Exception {
        user.extra.put("jixin", true);
        user.extra.put("e_account", "6212000000000001");
        // A preset custody_password makes the row read "已设置". Tapping it then starts the modify
        // screen, where the second test got the open screen.
        user.extra.put("custody_password", "111111");
        DepositorySettingShangraoActivity settings = Robolectric.setupActivity(DepositorySettingShangraoActivity.class);
        assertTrue(await(() -> "已设置".equals(text(settings, R.id.txt_depository_pwd))));
        click(settings.findViewById(R.id.btn_depository_pwd));
        ModifyBankDepositoryWebActivity web = open(ModifyBankDepositoryWebActivity.class, started(settings, ModifyBankDepositoryWebActivity.class));
        String page = loadedUrl(web, R.id.depository_webview);
        // Only the path and mm are checked, so the page's host is left free.
        assertTrue(page, page.endsWith("/appwebc/index.php/App/Safety/password/mm/" + mm));
        assertTrue(post(page, "mm", mm, "old_password", "111111", "new_password", "654321").contains("discovery.close()"));
        // The server-side extra changes to the new password as soon as the post answers, before
        // the page closes.
        assertEquals("654321", user.extra.get("custody_password"));
        js(web, R.id.depository_webview, "discovery", "close");
        assertTrue(web.isFinishing());
    }

    @Test
    public void offlineTheDepositorySettingsDropTheirLoadingDialogAndWaitForTheirData() {
        // Offline before the screen is built, so its very first load fails.
        goOffline();
        DepositorySettingShangraoActivity settings = Robolectric.setupActivity(DepositorySettingShangraoActivity.class);
        assertTrue(await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        // Each shown dialog is checked, so a loading dialog left showing by the failed load fails
        // the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof AnimatedProgressDialog && d.isShowing());
        // With no data loaded, neither tap may start a screen; the next started activity stays
        // null.
        click(settings.findViewById(R.id.txt_fuzhi));
        click(settings.findViewById(R.id.btn_depository_pwd));
        assertNull(org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity());
    }
}
