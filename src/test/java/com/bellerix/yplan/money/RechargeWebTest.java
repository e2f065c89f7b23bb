/*
 * setUp logs a user in, works out mm from PHONE the same way the app does and gives the user a
 * bank card. loaded reads the URL last loaded into a screen's WebView through Robolectric's shadow
 * of the platform view inside it. fetch stands in for the page itself, requesting or posting to
 * that URL over HttpURLConnection. The tests check the URLs of the recharge and record screens and
 * a recharge form posted from the Mine tab's screen. A last test checks that back closes the
 * recharge screen when it is offline.
 */
package com.bellerix.yplan.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.RechargeActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.activity.web.RechargeRecordActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.webinterface.RechargeJavaScriptInterface;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Response;

/**
 * Recharge (H5): the screen (the old RechargeActivity, and RechargeNewActivity from the Mine tab)
 * loads the user's recharge page, and the record screen the user's record page; submitting the form
 * (what the page does in a WebView) moves money onto the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeWebTest extends AccountTestSupport {
    /**
     * Set in setUp before any screen opens, so the expected URLs end with the same value the app
     * appends.
     */
    private String mm;

    @Before
    public void setUp() {
        startLoggedIn();
        mm = new Utils().setEncode(PHONE);
        // The user gets a bank-card row in the cards table before any screen or page is loaded.
        store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445", "real_name", "张三"));
    }

    private static String loaded(android.app.Activity a, int webViewId) {
        // The screen's WebView is the library's class; getView gives the inner view, which is cast
        // to the platform WebView so its shadow can report the last loaded URL.
        WebView web = a.findViewById(webViewId);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** What the WebView does with the page: GET it, or POST its form. */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null form makes this a GET; otherwise the body is sent as a URL-encoded POST.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The whole body is copied and then decoded as UTF-8 so the Chinese text in pages can
            // be matched.
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }

    @Test
    public void rechargeAndRecordScreensLoadTheUsersPages() throws Exception {
        RechargeActivity a = Robolectric.setupActivity(RechargeActivity.class);
        String page = loaded(a, R.id.recharge_webview);
        // The old screen takes no extras and builds its URL from mm alone.
        assertEquals("https://www.app-host.example/appwebc/index.php/App/Recharge/index/mm/" + mm, page);

        String recordsUrl = "https://www.lendingplatform.example/appwebc/index.php/App/Recharge/jixin_record/mm/" + mm;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class)
                .putExtra("title", "充值记录").putExtra("url", recordsUrl);
        // The record screen loads the url extra exactly as given, so the expected value is the one
        // passed in.
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, intent).setup().get();
        assertEquals(recordsUrl, loaded(records, R.id.recharge_webview));
    }

    @Test
    public void rechargesFromTheMineTab() throws Exception {
        // With this flag set, the Mine tab's screen loads the jixin_index page rather than index.
        user.extra.put("jixin", true);
        RechargeNewActivity a = WithdrawTest.fromTheMineTab(R.id.tv_recharge, RechargeNewActivity.class);
        String page = loaded(a, R.id.recharge_webview);
        assertEquals("https://www.app-host.example/appwebc/index.php/App/Recharge/jixin_index/mm/" + mm, page);
        // a bank's page on the way loads in the view without the bridge; the screen's own page gets it back
        com.bellerix.yplan.web.WebTestSupport.keepsBridgeOnlyOnOwnSite(a, R.id.recharge_webview, "recharge", "https://www.bank.example/recharge/pay", page);
        // mm is URL-encoded before going into the form body. The returned page shows 50.00, so the
        // user started this test with a zero balance.
        assertTrue(fetch(page, "mm=" + java.net.URLEncoder.encode(mm, "UTF-8") + "&amount=50").contains("<span id=\"balance\">50.00</span>"));
        // compareTo ignores scale, so 50 equals a balance stored as 50.00.
        assertEquals(0, new BigDecimal("50").compareTo(user.balance));
        // the page's back, at its first page, closes the screen
        WebView web = a.findViewById(R.id.recharge_webview);
        ((RechargeJavaScriptInterface) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("recharge")).back();
        // Runs the work that back() posts to the main looper before finishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineTheRechargeScreenClosesOnBack() {
        goOffline();
        RechargeNewActivity a = Robolectric.setupActivity(RechargeNewActivity.class);
        // Offline, the screen shows its no-network layout instead of the page.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.net_unuseable_layout).getVisibility());
        // Both the down and the up event are dispatched, as a real back key press sends them.
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
