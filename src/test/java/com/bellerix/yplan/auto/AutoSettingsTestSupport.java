/*
 * Shared tests for the automatic bidding and automatic transfer screens. Each concrete subclass
 * supplies its screen, store key, Home view ids and words through the constructor.
 * startAssessedUser seeds the user with a pay password, a balance, the jixin flag, a risk
 * assessment and a card. opened builds a screen and waits for its balance. openFromHome reaches
 * the same screen through MainActivity's shortcut. toggle taps the switch, confirms its dialog and
 * types into the password popup. Saved values are read back from user.extra under the store key,
 * and checkOtherSavedSettings lets a subclass check more after the shared settings.
 */
package com.bellerix.yplan.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.automaitc.AutomaticBidDeclareWebViewActivity;
import com.bellerix.yplan.web.WebTestSupport;
import com.bellerix.yplan.widget.PasswordView;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs the automatic bidding and automatic transfer screens share (one layout, one flow), opened
 * from the Home tab's shortcut: saved settings, switched on and off with the trade password, a
 * reserve above the balance, the rules page. Each subclass names its screen and its words.
 */
abstract class AutoSettingsTestSupport extends WebTestSupport {
    /**
     * Set once by the subclass constructor. homeState must read "去开启" before homeShortcut is
     * tapped; name prefixes "关闭中" and "开启中"; rulesTitle and rulesPath are checked on the rules
     * page.
     */
    private final Class<? extends Activity> screen;
    private final String storeKey;
    private final int homeState;
    private final int homeShortcut;
    private final String name;
    private final String rulesTitle;
    private final String rulesPath;

    AutoSettingsTestSupport(Class<? extends Activity> screen, String storeKey, int homeState, int homeShortcut,
                            String name, String rulesTitle, String rulesPath) {
        this.screen = screen;
        this.storeKey = storeKey;
        this.homeState = homeState;
        this.homeShortcut = homeShortcut;
        this.name = name;
        this.rulesTitle = rulesTitle;
        this.rulesPath = rulesPath;
    }

    /** What else the screen's save keeps, checked after the shared settings. */
    void checkOtherSavedSettings() {
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> saved() {
        // Reads user.extra again on each call, so checks made after a save or a toggle see the
        // latest stored map.
        return (Map<String, Object>) user.extra.get(storeKey);
    }

    void startAssessedUser() {
        startLoggedIn();
        // "123456" matches the password that toggle types to succeed, while "654321" is the wrong
        // one.
        user.payPassword = "123456";
        // A balance of 5000 makes opened() wait for "5000.00" and makes the 6000 reserve exceed
        // it.
        user.balance = new BigDecimal("5000");
        user.extra.put("jixin", true);
        // Assessed as 稳健型 (the questionnaire's result), so opening goes on to the trade password.
        user.extra.put("risk_level", 3);
        user.extra.put("risk_type", 2);
        // Inserts exactly one bank card row for PHONE.
        store.table("cards").insert(stub.server.Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445"));
    }

    Activity opened(Intent intent) {
        Activity bid = Robolectric.buildActivity(screen, intent).setup().get();
        TextView balance = bid.findViewById(R.id.tv_account_balance);
        // Waiting for the formatted balance makes sure the screen has loaded before any field is
        // typed into.
        assertTrue(await(() -> "5000.00".equals(balance.getText().toString())));
        return bid;
    }

    private Activity openFromHome() {
        startAssessedUser();
        // Storage permissions are granted before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Advances the main looper clock by 500 ms so work MainActivity posted with a delay runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        TextView state = main.findViewById(homeState);
        assertTrue(await(() -> "去开启".equals(state.getText().toString())));
        click(main.findViewById(homeShortcut));
        // peek leaves the intent queued, and getNextStartedActivity then takes it out to check and
        // open it.
        assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return opened(started);
    }

    /** Taps the switch, confirms its dialog and types the trade password into the popup. */
    private void toggle(Activity bid, String password) {
        try {
            Thread.sleep(200); // with click's 350 ms, past the switch's 500 ms tap guard
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting the toggle go on too early.
            throw new AssertionError(e);
        }
        click(bid.findViewById(R.id.rl_exception_alert_btn));
        Dialog dialog = null;
        // Keeps the last showing dialog that has a right_button. If none is showing, the next line
        // throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.right_button) != null) dialog = d;
        dialog.findViewById(R.id.right_button).performClick();
        // Polls until the app's latest popup window exists and is showing, which is the password
        // popup.
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        PasswordView input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.view_password);
        input.getEt_password().setText(password);
    }

    @Test
    public void savedSettingsAreKeptAndTheSwitchGoesOnAndOffWithTheTradePassword() {
        Activity bid = openFromHome();
        TextView state = bid.findViewById(R.id.exception_alert_text);
        // A freshly assessed user starts with the switch off.
        assertEquals(name + "关闭中", state.getText().toString());

        ((EditText) bid.findViewById(R.id.et_bid)).setText("500");
        ((EditText) bid.findViewById(R.id.et_reserve)).setText("100");
        ((EditText) bid.findViewById(R.id.week_edit_start)).setText("30");
        ((EditText) bid.findViewById(R.id.week_edit_end)).setText("90");
        click(bid.findViewById(R.id.tv_save));
        assertTrue(await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The amount is stored formatted to two decimals ("500" becomes "500.00"), while the
        // reserve and cycle bounds are stored as typed.
        assertEquals("500.00", saved().get("money_invest"));
        assertEquals("100", saved().get("money_keep"));
        assertEquals("30", saved().get("mincycle"));
        assertEquals("90", saved().get("maxcycle"));
        checkOtherSavedSettings();

        toggle(bid, "123456");
        assertTrue(await(() -> (name + "开启中").equals(state.getText().toString())));
        // A successful toggle on stores isuse as "1".
        assertEquals("1", saved().get("isuse"));
        // Opened again, the screen shows the kept state and settings.
        Activity again = opened(new Intent(RuntimeEnvironment.getApplication(), screen));
        assertEquals(name + "开启中", ((TextView) again.findViewById(R.id.exception_alert_text)).getText().toString());
        assertEquals("500.00", ((EditText) again.findViewById(R.id.et_bid)).getText().toString());
        // The second instance is finished so it does not stay open beside the screen under test.
        again.finish();

        // Turning it off with a wrong password is refused; the popup says why and the state stays on.
        toggle(bid, "654321");
        assertTrue(await(() -> "交易密码错误".equals(((com.bellerix.yplan.widget.dialog.PasswordPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).tipText.getText().toString())));
        assertEquals("1", saved().get("isuse"));
        // Dismissing the refused popup makes the next toggle's await wait for a newly shown popup;
        // otherwise the old one would pass it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        toggle(bid, "123456");
        assertTrue(await(() -> (name + "关闭中").equals(state.getText().toString())));
        // Turning it off with the right password stores isuse as "0".
        assertEquals("0", saved().get("isuse"));
    }

    @Test
    public void untickingTheAgreementTurnsConfirmOffAndTickingItTurnsItOn() {
        startAssessedUser();
        Activity bid = opened(new Intent(RuntimeEnvironment.getApplication(), screen));
        click(bid.findViewById(R.id.rl_exception_alert_btn));
        // The switch's confirm dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.right_button).isClickable());
        // It opens agreed, so its icon is the ticked one.
        assertSame(bid.getDrawable(R.mipmap.ic_agreement_selected).getConstantState(),
                dialog.findViewById(R.id.dingcun_agree_img).getBackground().getConstantState());
        click(dialog.findViewById(R.id.dingcun_agree_btn)); // the authorisation unticked: confirm is off
        assertFalse(dialog.findViewById(R.id.right_button).isClickable());
        click(dialog.findViewById(R.id.dingcun_agree_btn)); // ticked again
        assertTrue(dialog.findViewById(R.id.right_button).isClickable());
    }

    @Test
    public void aReserveAboveTheBalanceIsNotSaved() {
        // The screen as the Home shortcut opens it.
        startAssessedUser();
        Activity bid = opened(new Intent(RuntimeEnvironment.getApplication(), screen));
        ((EditText) bid.findViewById(R.id.et_bid)).setText("500");
        ((EditText) bid.findViewById(R.id.et_reserve)).setText("6000");
        click(bid.findViewById(R.id.tv_save));
        assertEquals("账户保留金额要小于账户余额", ShadowToast.getTextOfLatestToast());
        // 6000 is above the 5000 balance, so the save is refused and money_invest stays "".
        assertEquals("", saved().get("money_invest"));
    }

    @Test
    public void theRulesPageOpensFromTheScreen() throws Exception {
        startAssessedUser();
        Activity bid = opened(new Intent(RuntimeEnvironment.getApplication(), screen));
        click(bid.findViewById(R.id.tv_declare));
        Intent started = shadowOf(bid).getNextStartedActivity();
        // The rules screen receives the subclass's rulesTitle as its "title" extra.
        assertEquals(rulesTitle, started.getStringExtra("title"));
        AutomaticBidDeclareWebViewActivity rules = Robolectric.buildActivity(AutomaticBidDeclareWebViewActivity.class, started).setup().get();
        String url = loadedUrl(rules, R.id.free_webview);
        // The rules page loads a URL whose path holds the subclass's rulesPath under /App/Other/.
        assertTrue(url, url.contains("/App/Other/" + rulesPath));
    }
}
