package com.bellerix.yplan.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.web.RechargeRecordActivity;
import com.bellerix.yplan.activity.web.WithDrawNewActivity;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.web.WebTestSupport;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Response;

/**
 * Withdraw (H5) from the Mine tab: the depository check lets a user with an opened account and a
 * card through, the page takes the amount and the trade password, the depository keeps its fee,
 * the balance falls by the amount and the withdraw record lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WebTestSupport {
    private String mm;

    @Before
    public void setUp() {
        startLoggedIn();
        mm = new Utils().setEncode(PHONE);
        user.balance = new BigDecimal("500.00");
        user.payPassword = "123456";
        user.extra.put("jixin", true);
        store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445", "real_name", "张三", "mobile", PHONE));
    }

    /** Opens MainActivity's Mine tab, taps a button there and sets up the screen of this type it starts. */
    static <T extends android.app.Activity> T fromTheMineTab(int button, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.assets_layout));
        assertTrue(await(() -> main.findViewById(button) != null));
        click(main.findViewById(button));
        Intent[] started = new Intent[1];
        assertTrue(await(() -> { // the screens the tab opened before are passed over
            for (Intent i; started[0] == null && (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        }));
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    @Test
    public void withdrawsWithTheTradePasswordAndShowsTheRecord() throws Exception {
        WithDrawNewActivity a = fromTheMineTab(R.id.tv_cash_withdrawal, WithDrawNewActivity.class);
        String page = loadedUrl(a, R.id.recharge_webview);
        assertEquals("https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jixin_index/mm/" + mm, page);
        assertTrue(fetch(page).contains("每笔2.00元"));
        // a bank's page on the way loads in the view without the bridge; the screen's own page gets it back
        keepsBridgeOnlyOnOwnSite(a, R.id.recharge_webview, "recharge", "https://www.bank.example/withdraw/password", page);

        String done = post(page, "mm", mm, "amount", "100", "pay_password", "123456");
        assertTrue(done, done.contains("提现成功：100.00元") && done.contains("<span id=\"balance\">400.00</span>"));
        assertEquals(0, new BigDecimal("400.00").compareTo(user.balance));
        Map<String, Object> record = store.table("fund_records").all().get(0);
        assertEquals("提现到银行卡，手续费2.00元，到账98.00元", record.get("note"));

        click(a.findViewById(R.id.recharge_close_btn));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("提现记录", started.getStringExtra("title"));
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, started).setup().get();
        String recordsUrl = loadedUrl(records, R.id.recharge_webview);
        assertEquals("https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jixin_record/mm/" + mm, recordsUrl);
        assertTrue(fetch(recordsUrl).contains("100.00元"));
        js(a, R.id.recharge_webview, "recharge", "back"); // the page's back, at its first page, closes the screen
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
