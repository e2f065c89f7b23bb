package com.bellerix.yplan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.discovery.DiscoveryInfoReportActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentBuyActivity;
import com.bellerix.yplan.activity.fast.PrivilegeFastBuyActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.NoviceWebViewActivity;
import com.bellerix.yplan.activity.web.SafetyAssuranceActivity;
import com.bellerix.yplan.fragment.home.HomenewFragment;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stub.server.Response;

/**
 * The Home tab's entries: check-in, invite, safety, disclosure, share and the floating activity ad;
 * the newbie area; the product rows' buy buttons and the automatic bidding / transfer toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest extends AccountTestSupport {

    private MainActivity main;
    private RecyclerView products;
    private View tab;

    private void openHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomenewFragment) tab = f.getView();
        }
        products = tab.findViewById(R.id.home_mainLayout_recycle);
        assertTrue(await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 1));
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /** Clicks the view and returns the screen it opens (after any server check it waits for). */
    private Intent open(View v) {
        click(v);
        assertTrue("nothing opened", await(() -> shadowOf(main).peekNextStartedActivity() != null));
        return shadowOf(main).getNextStartedActivity();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The Home tab's own view with this id (the product rows inside it reuse some of its ids). */
    private View home(int id) {
        View found = find(tab, id);
        if (found == null) throw new AssertionError("no view " + id);
        return found;
    }

    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View row(int position) {
        // The row as the list's adapter makes and binds it.
        RecyclerView.Adapter adapter = products.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(products, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tv_buy_btn);
    }

    @Test
    public void checkInInviteSafetyShareAndTheFloatingAdOpenTheirPages() {
        startLoggedIn();
        openHome();

        Intent sign = open(home(R.id.home_sign_btn));
        assertEquals(HomeWebViewActivity.class.getName(), target(sign));
        assertEquals("https://www.finance-app.example/appwebc/index.php/App/Activity/activity", sign.getStringExtra("urlString"));

        Intent invite = open(home(R.id.home_novice_btn));
        assertEquals(HomeWebViewActivity.class.getName(), target(invite));
        assertTrue(invite.getStringExtra("urlString").endsWith("/code/" + user.referralCode));

        assertEquals(SafetyAssuranceActivity.class.getName(), target(open(home(R.id.home_invitation_btn))));
        assertEquals(DiscoveryInfoReportActivity.class.getName(), target(open(home(R.id.home_security_btn))));

        // Sharing the app: the share sheet, then its WeChat entry hands the request to the WeChat SDK.
        click(home(R.id.newshare_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        // (No WeChat is installed here, so the SDK turns the request down at its app check.)
        assertTrue(await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq"))));

        // The floating activity ad the stand-in serves is shown, and a tap opens its page.
        Map<String, Object> ad = store.table("banners").where(b -> "home_float".equals(b.get("place"))).get(0);
        View adButton = home(R.id.home_activity_btn);
        assertEquals(View.VISIBLE, adButton.getVisibility());
        // A press held 150 ms or more (real time) counts as a drag: on a loaded machine a tap may
        // take that long, so it is tried again.
        Intent page = null;
        for (int tries = 0; tries < 3 && page == null; tries++) {
            long t = SystemClock.uptimeMillis();
            adButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            adButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (ad.get("url").equals(next.getStringExtra("urlString"))) page = next;
            }
        }
        assertNotNull("the ad's page did not open", page);
        assertEquals(HomeWebViewActivity.class.getName(), target(page));
        assertEquals(ad.get("url"), page.getStringExtra("urlString"));
    }

    @Test
    public void newbieAreaProductRowsAndAutoTogglesStartTheirScreens() {
        startLoggedIn();
        user.extra.put("jixin", true);
        user.extra.put("risk_level", 3);
        store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445"));
        openHome();
        String privilege = String.valueOf(store.table("fast").where(d -> "3".equals(d.get("bespokeNum"))).get(0).get("id"));

        Intent guide = open(home(R.id.iv_tip));
        assertEquals(NoviceWebViewActivity.class.getName(), target(guide));
        assertEquals(store.table("banners").where(b -> "new_land_banner".equals(b.get("place"))).get(0).get("url"), guide.getStringExtra("url"));
        assertEquals(NoviceWebViewActivity.class.getName(), target(open(home(R.id.goyifenzhong))));
        Intent newbie = open(home(R.id.tv_buy_btn));
        assertEquals(PrivilegeFastBuyActivity.class.getName(), target(newbie));
        assertEquals(privilege, newbie.getStringExtra("productId"));
        Intent details = open(home(R.id.xinshou_rr));
        assertEquals(RapidinvestmentdetailsActivity.class.getName(), target(details));
        assertEquals(privilege, details.getStringExtra("productId"));

        // The rows: a fast deal first, then scattered loans; each row's button starts its buy screen.
        Intent fast = open(row(0));
        assertEquals(FastInvestmentBuyActivity.class.getName(), target(fast));
        assertEquals("0", String.valueOf(store.table("fast").find(fast.getStringExtra("productId")).get("bespokeNum")));
        pause(800); // the rows' buttons share an 800 ms tap guard, as do the two toggles below
        Intent scattered = open(row(1));
        assertEquals(ScatteredProductBuyActivity.class.getName(), target(scattered));
        assertNotNull(store.table("dpe").find(scattered.getStringExtra("dpeId")));

        assertEquals(com.bellerix.yplan.activity.automaitc.AutomaticBidAvtivity.class.getName(), target(open(home(R.id.button))));
        pause(800);
        assertEquals(com.bellerix.yplan.activity.automaitc.AutomaticInvestmentActivity.class.getName(), target(open(home(R.id.button2))));
    }

    @Test
    public void eachBannerOpensItsPageByType() {
        startLoggedIn();
        openHome();
        ViewGroup banner = tab.findViewById(R.id.home_banner_pager);
        androidx.viewpager.widget.ViewPager pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof androidx.viewpager.widget.ViewPager) pager = (androidx.viewpager.widget.ViewPager) banner.getChildAt(i);
        }
        List<Map<String, Object>> banners = store.table("banners").where(b -> "banner".equals(b.get("place")));
        String[] screens = {OfficialAnnouncementDetailsActivity.class.getName(), com.bellerix.yplan.activity.Information.ArticleDetailsActivity.class.getName(),
                HomeWebViewActivity.class.getName(), com.bellerix.yplan.activity.web.OtherWebviewActivity.class.getName()};
        for (int i = 0; i < banners.size(); i++) {
            // Page i + 1 shows banner i (the looping banner keeps a copy of the last page first).
            View page = (View) pager.getAdapter().instantiateItem(pager, i + 1);
            Intent opened = open(page);
            Map<String, Object> shown = banners.get(i);
            assertEquals(screens[Integer.parseInt((String) shown.get("type")) - 1], target(opened));
            if (i < 2) assertEquals(shown.get("link_id"), opened.getStringExtra("id"));
            else assertEquals(shown.get("url"), opened.getStringExtra(i == 2 ? "urlString" : "url"));
        }
    }

    @Test
    public void autoBiddingWithoutTheRiskQuestionnaireAsksForItInstead() {
        startLoggedIn();
        user.extra.put("jixin", true);
        store.table("cards").insert(Response.map("user", PHONE, "bank_name", "中国工商银行", "card_no", "6222020200112233445"));
        openHome();
        click(home(R.id.button));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AssessmentDialog));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
