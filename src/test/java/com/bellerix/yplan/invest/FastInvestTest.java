package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.creditor.ScatteredCreditorListActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentBespeakBuyActivity;
import com.bellerix.yplan.activity.scatterd.CalculatorActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentBuyActivity;
import com.bellerix.yplan.activity.fast.PrivilegeFastBuyActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.web.BuySuccessNewActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.fragment.investment.ProductOneFragment;
import com.bellerix.yplan.mine.StandInUser;
import com.bellerix.yplan.model.DirectInvestmentToolInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.Response;
import stub.server.Store;

/** Invest tab -> 快投 page: deals per zone from the stand-in, a deal's details, and buying, reserving and the newbie deal. */
@RunWith(RobolectricTestRunner.class)
public class FastInvestTest extends InvestTestSupport {

    /** The 快投 page's row of the deal named `name`, scrolled into place. */
    private static View dealRow(MainActivity main, String name) {
        // The fragment is a static singleton, so the code waits until it is attached to this
        // MainActivity and has a view. This avoids a stale instance or a list not yet inflated.
        ProductOneFragment one = ProductOneFragment.getInstance();
        assertTrue(await(() -> one.getActivity() == main && one.getView() != null));
        RecyclerView list = one.getView().findViewById(R.id.recycler_view);
        // A one-element array lets the lambda below record the row it finds.
        View[] row = new View[1];
        assertTrue("no row " + name, await(() -> {
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                DirectInvestmentToolInfo item = (DirectInvestmentToolInfo) adapter.getData().get(i);
                // Zone header items carry no deal title, so they are skipped.
                if (item.isHeader) continue;
                // Data index i sits after the adapter's header views, so its RecyclerView position
                // is offset by their count. With one header, data item 0 is position 1.
                int pos = adapter.getHeaderLayoutCount() + i;
                list.scrollToPosition(pos);
                // Robolectric runs no layout pass by itself. Measuring and laying out at a fixed
                // 1080×4000 after the scroll binds the holder for pos; otherwise
                // findViewHolderForAdapterPosition returns null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
                // The loop does not stop at a match, so if two rows shared a title the last bound
                // one would win.
                if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString())) row[0] = holder.itemView;
            }
            return row[0] != null;
        }));
        return row[0];
    }

    private static Map<String, Object> deal(String name) {
        return Store.get().table("fast").where(d -> name.equals(d.get("name"))).get(0);
    }

    /** Types the amount, taps buy (risk check, quota) and confirms the popup. */
    private static void buy(Activity buy, String amount) {
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        // Accepts 5000 with or without a thousands separator, so this helper only fits tests whose
        // investor starts with 5000.
        assertTrue("balance: " + balance.getText(), await(() -> balance.getText().toString().contains("5,000") || balance.getText().toString().contains("5000")));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText(amount);
        // This tap runs the page's checks, and the confirm popup appears only if they pass.
        click(buy.findViewById(R.id.dingcun_buy_btn));
        // On failure the message carries the latest toast and dialog, which show why no popup
        // came.
        assertTrue("no confirm popup; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog: " + org.robolectric.shadows.ShadowDialog.getLatestDialog(),
                await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's confirm button has the same id as the page's buy button. Looking it up in
        // the popup's content view picks the confirm one.
        click(popup.getContentView().findViewById(R.id.dingcun_buy_btn));
    }

    @Test
    public void zonesShowTheirDealsAndARowOpensItsDetails() throws Exception {
        // Clicking the row first leaves its start Intent queued on MainActivity for nextStarted
        // further down.
        startInvestor("5000");
        MainActivity main = openInvestPage(0);
        click(dealRow(main, "快投6个月"));
        // Scrolling back to 0 and laying out again binds the holder at adapter position 0, the
        // header that carries the banners and the notices.
        RecyclerView zones = ProductOneFragment.getInstance().getView().findViewById(R.id.recycler_view);
        zones.scrollToPosition(0);
        zones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        zones.layout(0, 0, 1080, 4000);
        View header = zones.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, header.findViewById(R.id.fl_banner).getVisibility()); // banners
        android.view.ViewGroup notices = header.findViewById(R.id.filpper); // notices
        assertEquals("快投专区上新", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Built from the Intent the row started. awaitTimed is needed because the details fill in
        // only after a delay.
        Activity details = Robolectric.buildActivity(RapidinvestmentdetailsActivity.class, nextStarted(main, RapidinvestmentdetailsActivity.class)).setup().get();
        TextView title = details.findViewById(R.id.title);
        assertTrue("details: " + title.getText(), awaitTimed(() -> "快投6个月".equals(title.getText().toString())));
        assertEquals("9.00", ((TextView) details.findViewById(R.id.big_apr)).getText().toString()); // its "%" follows in activityRate
        // Two matched loans here; the list opened by golist must show the same two.
        assertEquals("目前可投资散标债权2个", ((TextView) details.findViewById(R.id.count)).getText().toString());

        click(details.findViewById(R.id.golist)); // the scattered loans the deal is matched with
        Activity claims = Robolectric.buildActivity(ScatteredCreditorListActivity.class, nextStarted(details, ScatteredCreditorListActivity.class)).setup().get();
        RecyclerView claimList = claims.findViewById(R.id.scatter_recycle);
        assertTrue(awaitTimed(() -> claimList.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) claimList.getAdapter()).getData().size() == 2));
        click(details.findViewById(R.id.rl1)); // the deal's first agreement
        assertTrue(com.bellerix.yplan.web.WebTestSupport.fetch(nextStarted(details, com.bellerix.yplan.activity.web.CommWebviewActivity.class)
                .getStringExtra("url")).contains("快投6个月"));
        click(details.findViewById(R.id.wenti)); // FAQ
        assertTrue(nextStarted(details, HelpCenterActivity.class).getStringExtra("url").contains("/App/qa/qa/"));
        click(details.findViewById(R.id.ll_calculator));
        nextStarted(details, CalculatorActivity.class);
        click(details.findViewById(R.id.rl_kefu)); // customer service: hotline and online chat
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.widget.ActionSheetDialog);
        click(details.findViewById(R.id.dingcun_info_zhuanrang_txt)); // 立即投资: an ordinary deal's buy page
        // The buy page receives the deal's id as a String extra, hence String.valueOf on the
        // stored id.
        assertEquals(String.valueOf(deal("快投6个月").get("id")), nextStarted(details, FastInvestmentBuyActivity.class).getStringExtra("productId"));
    }

    @Test
    public void theZonesShowOnceAfterTheTransferPageAndBack() {
        startInvestor("5000");
        MainActivity main = openInvestPage(0);
        dealRow(main, "快投6个月");
        // Row count after the first load, zone headers included.
        int rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) ProductOneFragment.getInstance().getView()
                .findViewById(R.id.recycler_view)).getAdapter()).getData().size();
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.viewPager_main);
        pages.setCurrentItem(2, false); // 转让: the 快投 page's view is let go
        pages.setCurrentItem(0, false); // back: the page is made again, first from the cached zones
        // Equal counts mean the cached zones and a fresh load were not both appended; a doubled
        // list would fail here.
        assertEquals(rows, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) ProductOneFragment.getInstance().getView()
                .findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    @Test
    public void reservingADealKeepsABespokeOrder() {
        Store.User user = startInvestor("5000");
        MainActivity main = openInvestPage(0);
        // A reservable deal's buy button starts the bespeak buy page, not the ordinary one.
        click(dealRow(main, "预约快投12个月").findViewById(R.id.tv_buy_btn));
        Activity bespeak = Robolectric.buildActivity(FastInvestmentBespeakBuyActivity.class, nextStarted(main, FastInvestmentBespeakBuyActivity.class)).setup().get();
        buy(bespeak, "2000");
        nextStarted(bespeak, BuySuccessNewActivity.class);
        // The first order in the table, which starts empty after Store.reset.
        Map<String, Object> order = Store.get().table("orders").all().get(0);
        assertEquals(deal("预约快投12个月").get("id"), order.get("product_id"));
        assertEquals("bespoke", order.get("status"));
        // Reserving still debits the balance: 5000 − 2000 = 3000. compareTo ignores scale, where
        // equals would not.
        assertEquals(0, user.balance.compareTo(new BigDecimal("3000")));
    }

    @Test
    public void theNewbieDealIsBoughtOnItsPrivilegePage() {
        Store.User user = startInvestor("5000");
        MainActivity main = openInvestPage(0);
        // The newbie deal's button opens PrivilegeFastBuyActivity instead of the ordinary buy
        // page.
        click(dealRow(main, "新手快投30天").findViewById(R.id.tv_buy_btn));
        Activity buy = Robolectric.buildActivity(PrivilegeFastBuyActivity.class, nextStarted(main, PrivilegeFastBuyActivity.class)).setup().get();
        buy(buy, "500");
        nextStarted(buy, BuySuccessNewActivity.class);
        // 5000 − 500 = 4500.
        assertEquals(0, user.balance.compareTo(new BigDecimal("4500")));
        assertEquals(deal("新手快投30天").get("id"), Store.get().table("orders").all().get(0).get("product_id"));
    }

    @Test
    public void aSuccessPageThatFailsToLoadShowsTheNetworkErrorLayout() {
        startInvestor("5000");
        MainActivity main = openInvestPage(0);
        click(dealRow(main, "新手快投30天").findViewById(R.id.tv_buy_btn));
        Activity buy = Robolectric.buildActivity(PrivilegeFastBuyActivity.class, nextStarted(main, PrivilegeFastBuyActivity.class)).setup().get();
        buy(buy, "500");
        // The success screen is built here so its WebView's client can be driven by hand.
        Activity success = Robolectric.buildActivity(BuySuccessNewActivity.class, nextStarted(buy, BuySuccessNewActivity.class)).setup().get();
        com.tencent.smtt.sdk.WebView web = success.findViewById(R.id.buy_success_webview);
        String url = com.bellerix.yplan.web.WebTestSupport.loadedUrl(success, R.id.buy_success_webview);
        com.bellerix.yplan.web.WebTestSupport.keepsOnlyOwnSiteLinks(success, R.id.buy_success_webview, "https://www.invest-app.example/appwebc/index.php/App/custody/record");
        // The client's callbacks are invoked directly. Idling the main looper after each one runs
        // what they post.
        web.getWebViewClient().onPageStarted(web, url, null);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the loading dialog shows
        web.getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_RESET", url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the error, the loading dialog must be gone and the network-error layout shown in
        // its place.
        assertFalse(com.bellerix.yplan.base.AnimatedProgressDialog.isProgressShowing());
        assertEquals(View.VISIBLE, success.findViewById(R.id.net_unuseable_layout).getVisibility());
    }

    @Test
    public void buyingADealWithAnInterestCouponDebitsTheBalanceAndUsesItUp() throws Exception {
        Store.User user = startInvestor("5000");
        // Coupon status 1 means unused, and its 500-yuan limit is met by the 1000 bought below.
        Map<String, Object> coupon = addInterestCoupon();
        MainActivity main = openInvestPage(0);
        click(dealRow(main, "快投3个月").findViewById(R.id.tv_buy_btn));
        Activity buy = Robolectric.buildActivity(FastInvestmentBuyActivity.class, nextStarted(main, FastInvestmentBuyActivity.class)).setup().get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        assertTrue(await(() -> balance.getText().toString().contains("5,000")));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText("1000");
        // Tapping agree toggles the agreements tick; while it is unticked, the buy button is not
        // clickable.
        click(buy.findViewById(R.id.dingcun_agree_btn)); // agreements unticked: buying is off
        assertFalse(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        click(buy.findViewById(R.id.dingcun_agree_btn)); // ticked again
        assertTrue(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        chooseFirstCoupon(buy);
        // 8% for 90 days and the coupon's 0.5%: the screen's figure is the stand-in's
        assertTrue(await(() -> "21.25".contentEquals(((TextView) buy.findViewById(R.id.dingcun_buy_expenve)).getText())));
        buy(buy, "1000");
        String page = successPage(buy);
        assertTrue(page, page.contains("投资金额：1000.00元") && page.contains("预期收益：21.25元"));
        // 5000 − 1000 = 4000.
        assertEquals(0, user.balance.compareTo(new BigDecimal("4000")));
        assertEquals(deal("快投3个月").get("id"), Store.get().table("orders").all().get(0).get("product_id"));
        // The coupon moves from status 1 to 2 once spent, and the order stores its id as a String.
        assertEquals("2", coupon.get("status"));
        assertEquals(String.valueOf(coupon.get("id")), Store.get().table("orders").all().get(0).get("redpacket_id"));
    }

    @Test
    public void aShortBalanceIsRechargedFromTheBuyPageAndBuyingTurnsOn() throws Exception {
        // 500 is below the 1000 typed next, so the buy button starts off not clickable.
        Store.User user = startInvestor("500");
        MainActivity main = openInvestPage(0);
        click(dealRow(main, "快投3个月").findViewById(R.id.tv_buy_btn));
        org.robolectric.android.controller.ActivityController<FastInvestmentBuyActivity> page =
                Robolectric.buildActivity(FastInvestmentBuyActivity.class, nextStarted(main, FastInvestmentBuyActivity.class)).setup();
        Activity buy = page.get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        assertTrue(await(() -> balance.getText().toString().contains("500")));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText("1000");
        assertFalse(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        click(buy.findViewById(R.id.rl_recharge));
        Activity recharge = Robolectric.buildActivity(RechargeNewActivity.class, nextStarted(buy, RechargeNewActivity.class)).setup().get();
        String form = com.bellerix.yplan.web.WebTestSupport.loadedUrl(recharge, R.id.recharge_webview);
        // The form's mm parameter is the phone passed through Utils.setEncode, then URL-encoded.
        // 500 + 4500 brings the balance to 5000.
        String mm = java.net.URLEncoder.encode(new com.bellerix.yplan.utils.Utils().setEncode(PHONE), "UTF-8");
        com.bellerix.yplan.web.WebTestSupport.fetch(form + "?mm=" + mm + "&amount=4500"); // the page's form, submitted
        assertEquals(0, user.balance.compareTo(new BigDecimal("5000")));
        page.pause().resume(); // back on the buy page: the balance is read again and the amount kept
        assertTrue(await(() -> balance.getText().toString().contains("5,000")));
        // Commas are stripped so a grouped display of the amount still compares as 1000.
        assertEquals("1000", ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).getText().toString().replace(",", ""));
        assertTrue(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
    }

    @Test
    public void anEmptyAmountIsRefusedBeforeAnythingIsSent() {
        startInvestor("5000");
        // Built straight from a productId extra, without MainActivity, since only the buy page is
        // under test.
        Activity buy = Robolectric.buildActivity(FastInvestmentBuyActivity.class,
                new android.content.Intent().putExtra("productId", String.valueOf(deal("快投3个月").get("id")))).setup().get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        assertTrue(await(() -> balance.getText().toString().contains("5,000")));
        // The amount field is left empty.
        click(buy.findViewById(R.id.dingcun_buy_btn));
        assertEquals("请输入投资金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // no risk check, no confirm
        assertTrue(Store.get().table("orders").all().isEmpty());
    }

    @Test
    public void aUserWithoutARiskTestIsSentToTakeItInsteadOfBuying() {
        Store.User user = startInvestor("5000");
        // With no risk level stored, a buy is routed to the assessment dialog.
        user.extra.remove("risk_level");
        Activity buy = Robolectric.buildActivity(FastInvestmentBuyActivity.class,
                new android.content.Intent().putExtra("productId", String.valueOf(deal("快投3个月").get("id")))).setup().get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        assertTrue(await(() -> balance.getText().toString().contains("5,000")));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText("1000");
        click(buy.findViewById(R.id.dingcun_buy_btn));
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.bellerix.yplan.widget.dialog.AssessmentDialog));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // No popup, no order and an unchanged balance together show that nothing was bought.
        assertTrue(Store.get().table("orders").all().isEmpty());
        assertEquals(0, user.balance.compareTo(new BigDecimal("5000")));
    }

    @Test
    public void aLaterPageOfMatchedLoansWithNoListEndsTheList() {
        startLoggedIn();
        AtomicInteger later = StandInUser.answerPages("getZoneStandardInfos", Response.map("list", List.of(Response.map("id", "1",
                "name", "散标6个月", "interestrate", "9", "investcycle", "6个月", "repaytype", "等额本息", "creditRating", "A", "vipApr", "0",
                "investsum", "10000", "investpass", "2000", "investState", "0", "hlhMap", Response.map("checkFlag", "0")))),
                Response.map("pageNum", "2")); // page 2 has no list
        try {
            Activity claims = Robolectric.buildActivity(ScatteredCreditorListActivity.class,
                    new android.content.Intent().putExtra("productId", "1")).setup().get();
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) claims.findViewById(R.id.scatter_recycle)).getAdapter();
            StandInUser.assertLaterPageWithNoListEndsTheList(adapter, later);
        } finally {
            StandInUser.restart();
        }
    }
}
