/*
 * Opens the push page the way a push does and checks the address it loads for the logged-in user,
 * then calls each method of its "discovery" bridge directly and checks the screen, dialog or
 * intent that follows. Started intents are read in the order they were started, so each link check
 * and each next call must pop exactly the intent it expects.
 */
package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.bankcard.BankCenterActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.RechargeActivity;
import com.bellerix.yplan.activity.web.ShoppingWebViewActivity;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Response;

/**
 * The server-given web pages with the "discovery" bridge: a push / Home page in HomeWebViewActivity
 * (as HomeWebViewActivity.startPushPageWithTitle opens it) and the shop page the bridge opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWebPagesTest extends WebTestSupport {

    /**
     * Base address the push page is opened with; the loaded URL is this plus the push query and
     * the user's token.
     */
    private static final String SIGN = "https://www.finance-portal.example/appwebc/index.php/App/activity/sign";

    @Before
    public void setUp() {
        startLoggedIn();
    }

    /**
     * Goes through the public starter rather than a hand-made intent, so the extras it sets are
     * what gets tested: the starter runs on a plain caller activity, and the intent it started is
     * taken back to build the page.
     */
    private HomeWebViewActivity openPushPage() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        HomeWebViewActivity.startPushPageWithTitle(caller, SIGN, "签到");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(HomeWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pushPageLoadsForTheUserAndItsBridgeTitlesSharesShowsPdfLogsInAndOpensRedPackets() throws Exception {
        HomeWebViewActivity a = openPushPage();
        String url = loadedUrl(a, R.id.home_webview);
        // The page appends weixin=0, push=1 and the session token as mm to the given address, in
        // that order.
        assertEquals(SIGN + "?weixin=0&push=1&mm=" + user.token, url);
        // fetch throws unless the page answers 200, and the answer must name the user the token
        // belongs to.
        assertTrue(fetch(url).contains(user.username));
        keepsOnlyOwnSiteLinks(a, R.id.home_webview, "https://www.finance-portal.example/appwebc/index.php/App/Store/index");

        // The check waits for the title through await rather than reading it at once, since the
        // bridge call may update it later on the main thread.
        js(a, R.id.home_webview, "discovery", "updateTitle", "每日签到", 0, 0, "");
        assertTrue(await(() -> "每日签到".contentEquals(((TextView) a.findViewById(R.id.discovery_title_text)).getText())));

        js(a, R.id.home_webview, "discovery", "share", "签到有礼", "https://www.finance-portal.example/a.png", SIGN, "天天签到");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));

        // The link is given without the token; the bridge appends the token and hands the result
        // to the system viewer.
        String pdf = "https://www.finance-portal.example/appwebc/index.php/App/Pdf/contract/mm/";
        js(a, R.id.home_webview, "discovery", "showPdf", pdf);
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdf + user.token, view.getDataString());

        js(a, R.id.home_webview, "discovery", "gotoLogin");
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isWebGoToLogin", false));

        js(a, R.id.home_webview, "discovery", "gotoType", "hongbao", "0");
        assertEquals(RedPackageRecordActivity.class.getName(), next(a).getComponent().getClassName());
        // The page finishes only after a delay, so the main looper is advanced by 500 ms before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rechargeFromThePageNeedsABoundCard() throws Exception {
        HomeWebViewActivity a = openPushPage();
        js(a, R.id.home_webview, "discovery", "gotoRecharge");
        assertEquals(BankCenterActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        store.table("cards").insert(Response.map("user", PHONE, "bank_name", "工商银行", "card_no", "6222020000000001"));
        js(a, R.id.home_webview, "discovery", "gotoRecharge");
        assertEquals(RechargeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void thePagesShopEntryOpensTheShopPage() throws Exception {
        HomeWebViewActivity home = openPushPage();
        String shop = "https://www.finance-portal.example/appwebc/index.php/App/Store/index";
        js(home, R.id.home_webview, "discovery", "goShopping", shop);
        Intent shopIntent = next(home);
        assertEquals(ShoppingWebViewActivity.class.getName(), shopIntent.getComponent().getClassName());
        ShoppingWebViewActivity s = Robolectric.buildActivity(ShoppingWebViewActivity.class, shopIntent).setup().get();
        assertEquals(shop, loadedUrl(s, R.id.home_webview));
        keepsOnlyOwnSiteLinks(s, R.id.home_webview, "https://www.finance-portal.example/appwebc/index.php/App/Store/goodsInfo/id/3");
        js(s, R.id.home_webview, "discovery", "back");
        assertTrue(await(s::isFinishing));
    }
}
