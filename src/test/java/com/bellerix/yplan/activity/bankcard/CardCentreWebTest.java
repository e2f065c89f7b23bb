/*
 * Walks the card centre web page in BankCenterNewActivity through its JavaScript bridge named
 * discovery, and through the native screens that bridge starts, all against the backend Store.
 * setUp sets the user's jixin extra and inserts one card whose row map the tests read afterwards.
 * cardCentre opens the page from the settings hub and checks that it lists the card's mobile, and
 * openFromTheCardCentre then calls setBankMobile to reach ModifyBankMobileActivity. The tests
 * cover changing the mobile with a right and a wrong code, back navigation, the trade password
 * popup and the branch name. They also cover unbinding and then binding again through the binding
 * page's bankcarnew bridge.
 */
package com.bellerix.yplan.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.web.WebTestSupport;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Response;

/**
 * Jobs of the H5 card centre, opened from the settings hub's bank card entry through the depository
 * check: view the card; change the bank-reserved mobile number (the page's bridge, an SMS code sent
 * to the new number); edit the branch name; unbind the card, see the result and bind a card again
 * on the H5 binding page.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCentreWebTest extends WebTestSupport {
    private static final String NEW_MOBILE = "13900000009";
    private Map<String, Object> card;

    @Before
    public void setUp() {
        startLoggedIn();
        user.extra.put("jixin", true);
        // The returned map is asserted on after each flow, so the tests rely on it reflecting
        // later changes to the stored row.
        card = store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445", "real_name", "张三", "mobile", PHONE));
    }

    private BankCenterNewActivity cardCentre() throws Exception {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_bank));
        BankCenterNewActivity centre = Robolectric.buildActivity(BankCenterNewActivity.class, started(hub, BankCenterNewActivity.class)).setup().get();
        // The page the web view loaded must list the card's current mobile.
        assertTrue(fetch(loadedUrl(centre, R.id.home_webview)).contains("<span id=\"mobile\">" + PHONE + "</span>"));
        return centre;
    }

    private ModifyBankMobileActivity openFromTheCardCentre() throws Exception {
        BankCenterNewActivity centre = cardCentre();
        // The bridge call is made the way the page makes it, with an empty argument, and it must
        // start ModifyBankMobileActivity.
        js(centre, R.id.home_webview, "discovery", "setBankMobile", "");
        return Robolectric.buildActivity(ModifyBankMobileActivity.class, started(centre, ModifyBankMobileActivity.class)).setup().get();
    }

    @Test
    public void changesTheNumberWithTheCodeSentToIt() throws Exception {
        ModifyBankMobileActivity a = openFromTheCardCentre();
        assertEquals("修改银行手机号", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        ((EditText) a.findViewById(R.id.et_regiest_mobile)).setText(NEW_MOBILE);
        click(a.findViewById(R.id.btn_countdown));
        TextView countdown = a.findViewById(R.id.txt_countdown);
        // A countdown text ending in 秒 shows that the code request succeeded and the resend timer
        // is running.
        assertTrue(await(() -> countdown.getText().toString().endsWith("秒")));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_regiest_code)).setText(store.lastCode(NEW_MOBILE));
        // The code entered above is the one the store sent to the new number.
        click(a.findViewById(R.id.dingcun_buy_btn));
        Intent back = started(a, BankCenterNewActivity.class);
        // On success the screen reopens the card centre with the mobile extra and finishes, and
        // the card row then holds the new number.
        assertEquals("mobile", back.getStringExtra("mobile"));
        assertTrue(a.isFinishing());
        assertEquals(NEW_MOBILE, card.get("mobile"));
        assertFalse(ShadowToast.showedToast("网络连接失败"));
    }

    @Test
    public void backLeavesTheNumberFormForTheCardCentre() throws Exception {
        ModifyBankMobileActivity a = openFromTheCardCentre();
        // A lone ACTION_DOWN of the back key is enough to leave, and it carries the same mobile
        // extra as a successful change.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("mobile", started(a, BankCenterNewActivity.class).getStringExtra("mobile"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheNumber() throws Exception {
        ModifyBankMobileActivity a = openFromTheCardCentre();
        ((EditText) a.findViewById(R.id.et_regiest_mobile)).setText(NEW_MOBILE);
        click(a.findViewById(R.id.btn_countdown));
        assertTrue(await(() -> store.lastCode(NEW_MOBILE) != null));
        ((EditText) a.findViewById(R.id.et_regiest_code)).setText("000000".equals(store.lastCode(NEW_MOBILE)) ? "111111" : "000000");
        click(a.findViewById(R.id.dingcun_buy_btn));
        assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The card's mobile still equals the original one, so a rejected code changes nothing.
        assertEquals(PHONE, card.get("mobile"));
    }

    @Test
    public void theCardCentrePageAsksForTheTradePassword() throws Exception {
        BankCenterNewActivity centre = cardCentre();
        // getPassword is called off the main thread, where WebView bridge calls arrive, and the
        // password popup must be showing afterwards.
        jsFromBridgeThread(centre, R.id.home_webview, "discovery", "getPassword");
        assertTrue(centre.popup.isShowing());
    }

    @Test
    public void editsTheBranchName() throws Exception {
        BankCenterNewActivity centre = cardCentre();
        // The second argument is the notice text in percent-encoded form, and the assertion below
        // expects the screen to show it readable.
        js(centre, R.id.home_webview, "discovery", "setBankName", "", "%E8%AF%B7%E5%A1%AB%E5%86%99%E5%BC%80%E6%88%B7%E6%94%AF%E8%A1%8C");
        BankCardNameActivity a = Robolectric.buildActivity(BankCardNameActivity.class, started(centre, BankCardNameActivity.class)).setup().get();
        assertEquals("请填写开户支行", ((TextView) a.findViewById(R.id.redeem_notice_txt)).getText().toString());
        ((EditText) a.findViewById(R.id.et_bank_name)).setText("上饶分行营业部");
        click(a.findViewById(R.id.txt_sure));
        assertTrue(await(a::isFinishing));
        assertEquals("支行名称修改成功", ShadowToast.getTextOfLatestToast());
        // Reloading the centre's page must show the new branch name, which proves the change
        // reached the stored card.
        assertTrue(fetch(loadedUrl(centre, R.id.home_webview)).contains("<span id=\"branch\">上饶分行营业部</span>"));
    }

    @Test
    public void unbindsSeesTheResultAndBindsAgain() throws Exception {
        // The pay password set here is the one posted with the unbind request below.
        user.payPassword = "123456";
        BankCenterNewActivity centre = cardCentre();
        String page = loadedUrl(centre, R.id.home_webview);
        // a bank's page on the way loads in the view without the bridge; the screen's own page gets it back
        keepsBridgeOnlyOnOwnSite(centre, R.id.home_webview, "discovery", "https://www.bank.example/card/unbind", page);
        // Posting the form directly takes the place of the user submitting the page. The answer
        // must tell the page to call discovery.success(), and the card row must be gone.
        assertTrue(post(page, "mm", user.token, "unbind", "1", "pay_password", "123456").contains("discovery.success()"));
        assertTrue(store.table("cards").all().isEmpty());
        // The test then makes that success call itself, which must open BindBankCardResultActivity
        // with the unbind wording.
        js(centre, R.id.home_webview, "discovery", "success");
        BindBankCardResultActivity result = Robolectric.buildActivity(BindBankCardResultActivity.class, started(centre, BindBankCardResultActivity.class)).setup().get();
        assertEquals("成功解绑银行卡", ((TextView) result.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("重新绑定银行卡", ((TextView) result.findViewById(R.id.txt_btn)).getText().toString());

        click(result.findViewById(R.id.txt_btn));
        BankcarNewAcitvity bind = Robolectric.buildActivity(BankcarNewAcitvity.class, started(result, BankcarNewAcitvity.class)).setup().get();
        String form = loadedUrl(bind, R.id.aboutus_webview);
        // The binding page's address must end in the user's token.
        assertEquals("https://www.lenderweb.example/appwebc/App/Custody/bind_card_new/mm/" + user.token, form);
        com.tencent.smtt.sdk.WebView bindView = bind.findViewById(R.id.aboutus_webview);
        keepsBridgeOnlyOnOwnSite(bind, R.id.aboutus_webview, "bankcarnew", "https://www.bank.example/card/bind", form);
        // Submitting the binding form must answer with a call to bankcarnew.close(). Making that
        // call finishes the screen, and the newly bound card is stored.
        String done = post(form, "mm", user.token, "real_name", "张三", "id_card", "110101199001011234",
                "bank_name", "招商银行", "card_no", "6225880112233445", "mobile", PHONE);
        assertTrue(done, done.contains("bankcarnew.close()"));
        js(bind, R.id.aboutus_webview, "bankcarnew", "close");
        assertTrue(bind.isFinishing());
        assertEquals("招商银行", store.table("cards").all().get(0).get("bank_name"));
    }
}
