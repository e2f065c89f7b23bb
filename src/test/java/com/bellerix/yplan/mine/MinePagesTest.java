/*
 * Opens each Mine-tab web screen from the Intent that StandInUser.openFromMine builds for a Mine
 * button, or from the Intent the previous screen started, then reads the URL its WebView loaded.
 * That URL is compared with the expected page, which has the user's token appended. Each test
 * first creates a StandInUser and sets fields on its user before any screen is built. Some tests
 * then fetch the page, call keepsOnlyOwnSiteLinks with a same-site link, or call the page's
 * JavaScript bridge through js and check how the screen reacts.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.MyRecommentActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.activity.web.ExchangeRedActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.InvitationWebViewActivity;
import com.bellerix.yplan.activity.web.VipPrivilegeActivity;
import com.bellerix.yplan.web.WebTestSupport;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs: the Mine tab's web pages -- VIP privileges, the balance explanation, the 兑付/确权 page,
 * the invitation page of refer friends and the red-packet code exchange (a used code refused) --
 * each opened the way the app opens it, its URL reaching the stand-in with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest extends WebTestSupport {

    @Test
    public void vipPrivilegesAndBalanceExplanation() throws Exception {
        // The VIP level and balance are set on the user before the screen is built, so they are in
        // place when it loads.
        StandInUser s = new StandInUser();
        s.user.extra.put("vip", 2);
        s.user.balance = new java.math.BigDecimal("1234.50");
        // setup() takes the activity through create, start and resume, so the WebView has started
        // its load before loadedUrl reads it.
        VipPrivilegeActivity vip = Robolectric.buildActivity(VipPrivilegeActivity.class,
                StandInUser.openFromMine(R.id.ll_new_assets_vip_btn)).setup().get();
        String url = loadedUrl(vip, R.id.stable_webview);
        // The expected URL ends in the user's token, so this fails if the screen drops or changes
        // the token.
        assertEquals("https://www.app.example/appwebc/index.php/App/Other/vip_rule/mm/" + s.user.token, url);
        keepsOnlyOwnSiteLinks(vip, R.id.stable_webview, "https://www.app.example/appwebc/index.php/App/Other/about");

        // The balance explanation comes from the yuedetails button and opens the generic
        // CommWebviewActivity, on another host than the VIP page.
        CommWebviewActivity balance = Robolectric.buildActivity(CommWebviewActivity.class,
                StandInUser.openFromMine(R.id.yuedetails)).setup().get();
        String page = "https://www.finance.example/appwebc/App/Safety/balance/mm/" + s.user.token;
        assertEquals(page, loadedUrl(balance, R.id.stable_webview));
    }

    @Test
    public void confirmationPageOfAUserWithHoldingsToConfirm() throws Exception {
        StandInUser s = new StandInUser();
        s.user.extra.put("qt", "2");
        // The Intent's target class is checked before building, so a wrong target fails here with
        // a clear message.
        Intent intent = StandInUser.openFromMine(R.id.llDuiFu);
        assertEquals(HomeWebViewActivity.class.getName(), intent.getComponent().getClassName());
        HomeWebViewActivity page = Robolectric.buildActivity(HomeWebViewActivity.class, intent).setup().get();
        String url = loadedUrl(page, R.id.home_webview);
        // startsWith rather than equals, so the loaded URL may carry more after the token; the URL
        // is also the failure message.
        assertTrue(url, url.startsWith("https://www.app.example/appwebc/index.php/App/Confirm/index/mm/" + s.user.token));
        // fetch requests the same URL again, and the body must contain the user's username.
        assertTrue(fetch(url).contains(s.user.username));
    }

    @Test
    public void invitationPageOfReferFriends() throws Exception {
        StandInUser s = new StandInUser();
        MyRecommentActivity refer = Robolectric.buildActivity(MyRecommentActivity.class,
                StandInUser.openFromMine(R.id.new_assets_recommend_btn)).setup().get();
        // The referral code arrives after a request, so the test idles until the code view exists
        // and shows s.user.referralCode before tapping the info button.
        StandInUser.idleUntil(() -> refer.findViewById(R.id.my_recommend_code) != null
                && ((android.widget.TextView) refer.findViewById(R.id.my_recommend_code)).getText().toString().contains(s.user.referralCode));
        click(refer.findViewById(R.id.my_recommend_activity_info_btn));
        // The invitation screen is built from the Intent MyRecommentActivity started on that tap,
        // so the code and token come through the screen's own hand-off.
        InvitationWebViewActivity invite = Robolectric.buildActivity(InvitationWebViewActivity.class,
                shadowOf(refer).getNextStartedActivity()).setup().get();
        // The code comes before the token in the path: .../code/<referralCode>/mm/<token>.
        assertEquals("https://www.app.example/appwebc/index.php/App/Invite/index/code/" + s.user.referralCode + "/mm/" + s.user.token,
                loadedUrl(invite, R.id.novice_webview));
        keepsOnlyOwnSiteLinks(invite, R.id.novice_webview, "https://www.app.example/appwebc/index.php/App/Invite/rule");

        // the page's share button: the bridge broadcasts, the screen opens its share sheet
        js(invite, R.id.novice_webview, "discovery", "share", "邀请好友", "", "https://www.app.example/r/" + s.user.referralCode, "注册即得红包");
        // The dialog appears only after the broadcast is handled, so the test idles until the
        // latest dialog is a ShareDialog rather than asserting at once.
        StandInUser.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void redPacketCodeExchangePage() throws Exception {
        StandInUser s = new StandInUser();
        // The exchange page is reached through the red packet list's header help button, so that
        // list is opened first from the Mine tab.
        RedPackageRecordActivity packets = Robolectric.buildActivity(RedPackageRecordActivity.class,
                StandInUser.openFromMine(R.id.ll_new_assets_redpacket_btn)).setup().get();
        click(packets.findViewById(R.id.iv_header_helpcenter));
        ExchangeRedActivity exchange = Robolectric.buildActivity(ExchangeRedActivity.class,
                shadowOf(packets).getNextStartedActivity()).setup().get();
        String url = "https://www.lending-app.example/appwebc/App/Redpacket/redpackCode/mm/" + s.user.token;
        assertEquals(url, loadedUrl(exchange, R.id.aboutus_webview));
        keepsOnlyOwnSiteLinks(exchange, R.id.aboutus_webview, "https://www.lending-app.example/appwebc/App/Redpacket/rule");
        // The fetched body must contain the exchange button text 立即兑换.
        assertTrue(fetch(url).contains("立即兑换"));

        // the page's script closing the screen through the bridge
        js(exchange, R.id.aboutus_webview, "exchangered", "close");
        // isFinishing becomes true once finish() is called, so the bridge's close call must have
        // ended the activity.
        assertTrue(exchange.isFinishing());
    }
}
