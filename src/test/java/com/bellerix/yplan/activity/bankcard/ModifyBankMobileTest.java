package com.bellerix.yplan.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * Jobs: change the bank-reserved mobile number, from the settings hub's bank card entry (the
 * depository check, the H5 account page's bridge) with an SMS code sent to the new number; edit the
 * card's branch name from the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyBankMobileTest extends WebTestSupport {
    private static final String NEW_MOBILE = "13900000009";
    private Map<String, Object> card;

    @Before
    public void setUp() {
        startLoggedIn();
        user.extra.put("jixin", true);
        card = store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445", "real_name", "张三", "mobile", PHONE));
    }

    private static Intent next(Activity from, Class<?> expected) {
        assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private BankCenterNewActivity cardCentre() throws Exception {
        SettingNewActivity hub = Robolectric.setupActivity(SettingNewActivity.class);
        click(hub.findViewById(R.id.btn_bank));
        BankCenterNewActivity centre = Robolectric.buildActivity(BankCenterNewActivity.class, next(hub, BankCenterNewActivity.class)).setup().get();
        assertTrue(fetch(loadedUrl(centre, R.id.home_webview)).contains("<span id=\"mobile\">" + PHONE + "</span>"));
        return centre;
    }

    private ModifyBankMobileActivity openFromTheCardCentre() throws Exception {
        BankCenterNewActivity centre = cardCentre();
        js(centre, R.id.home_webview, "discovery", "setBankMobile", "");
        return Robolectric.buildActivity(ModifyBankMobileActivity.class, next(centre, ModifyBankMobileActivity.class)).setup().get();
    }

    @Test
    public void changesTheNumberWithTheCodeSentToIt() throws Exception {
        ModifyBankMobileActivity a = openFromTheCardCentre();
        assertEquals("修改银行手机号", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());
        ((EditText) a.findViewById(R.id.et_regiest_mobile)).setText(NEW_MOBILE);
        click(a.findViewById(R.id.btn_countdown));
        TextView countdown = a.findViewById(R.id.txt_countdown);
        assertTrue(await(() -> countdown.getText().toString().endsWith("秒")));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_regiest_code)).setText(store.lastCode(NEW_MOBILE));
        click(a.findViewById(R.id.dingcun_buy_btn));
        Intent back = next(a, BankCenterNewActivity.class);
        assertEquals("mobile", back.getStringExtra("mobile"));
        assertEquals(NEW_MOBILE, card.get("mobile"));
        assertFalse(ShadowToast.showedToast("网络连接失败"));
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
        assertEquals(PHONE, card.get("mobile"));
    }

    @Test
    public void editsTheBranchName() throws Exception {
        BankCenterNewActivity centre = cardCentre();
        js(centre, R.id.home_webview, "discovery", "setBankName", "", "%E8%AF%B7%E5%A1%AB%E5%86%99%E5%BC%80%E6%88%B7%E6%94%AF%E8%A1%8C");
        BankCardNameActivity a = Robolectric.buildActivity(BankCardNameActivity.class, next(centre, BankCardNameActivity.class)).setup().get();
        assertEquals("请填写开户支行", ((TextView) a.findViewById(R.id.redeem_notice_txt)).getText().toString());
        ((EditText) a.findViewById(R.id.et_bank_name)).setText("上饶分行营业部");
        click(a.findViewById(R.id.txt_sure));
        assertTrue(await(a::isFinishing));
        assertEquals("支行名称修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fetch(loadedUrl(centre, R.id.home_webview)).contains("<span id=\"branch\">上饶分行营业部</span>"));
    }
}
