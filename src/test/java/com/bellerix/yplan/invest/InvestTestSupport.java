package com.bellerix.yplan.invest;

import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.fragment.investment.ProductFragment;
import com.bellerix.yplan.fragment.investment.ProductOneFragment;
import com.bellerix.yplan.fragment.investment.ProductThreeFragment;
import com.bellerix.yplan.fragment.investment.ProductTwoFragment;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * Shared by the Invest-tab tests: starts the in-process stand-in server with fresh records and
 * waits on the main looper while the app's real HTTP calls are answered.
 */
public abstract class InvestTestSupport {
    protected static final String PHONE = "13800000002";
    protected static final String PASSWORD = "abc123";

    protected Store startServer() {
        com.bellerix.yplan.setting.AccountTestSupport.newProcess();
        BackendServer.start();
        return Store.reset();
    }

    /** A fresh stand-in and a user logged in the way LoginActivity stores a successful log-in. */
    protected Store.User startLoggedIn() {
        return AccountTestSupport.logIn(startServer(), PHONE, PASSWORD);
    }

    /**
     * A logged-in user ready to buy: depository account opened with a bank card (the lists' buy
     * buttons check it first), risk level 3, and the given balance.
     */
    protected Store.User startInvestor(String balance) {
        Store.User user = startLoggedIn();
        user.balance = new java.math.BigDecimal(balance);
        user.extra.put("risk_level", 3);
        user.extra.put("jixin", true);
        Store.get().table("cards").insert(stub.server.Response.map("user", user.phone, "bank_name", "工商银行",
                "card_no", "6222000011112222", "real_name", "张三", "mobile", user.phone));
        return user;
    }

    /** Clicks a view; xUtils drops an @Event click that comes within 300 ms of the last one. */
    protected static void click(android.view.View view) {
        AccountTestSupport.click(view);
    }

    /** Runs the main looper until the condition holds (up to 20 s); false if it never did. */
    protected static boolean await(BooleanSupplier condition) {
        return AccountTestSupport.await(condition);
    }

    /**
     * Like await, but the main looper's clock moves on 100 ms a turn, so messages the app posts
     * with a delay (the details screen fills itself 500 ms after its answer) come due. await alone
     * leaves the clock where the last click put it.
     */
    protected static boolean awaitTimed(BooleanSupplier condition) {
        com.bellerix.yplan.mine.StandInUser.idleUntil(condition);
        return condition.getAsBoolean();
    }

    /**
     * MainActivity with its Invest tab shown on pager page 0 (快投), 1 (散标) or 2 (转让). The pages
     * are static singletons: they are dropped first, as a fresh process would have none.
     */
    protected static MainActivity openInvestPage(int page) {
        ProductOneFragment.instance = null;
        ProductTwoFragment.instance = null;
        ProductThreeFragment.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.product_layout));
        if (!await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProductFragment && f.getView() != null)))
            throw new AssertionError("no Invest tab");
        ProductFragment product = (ProductFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductFragment).findFirst().get();
        ((ViewPager) product.getView().findViewById(R.id.viewPager_main)).setCurrentItem(page);
        return main;
    }

    /** The Intent of `screen` once `from` starts it (other starts are passed over). */
    protected static android.content.Intent nextStarted(android.app.Activity from, Class<?> screen) {
        android.content.Intent[] seen = new android.content.Intent[1];
        if (!await(() -> {
            android.content.Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) seen[0] = next;
            return seen[0] != null;
        })) throw new AssertionError("did not open " + screen.getSimpleName() + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return seen[0];
    }

    /** The page the buy-success screen `from` opens shows (its URL fetched from the stand-in). */
    protected static String successPage(android.app.Activity from) throws Exception {
        android.app.Activity success = Robolectric.buildActivity(com.bellerix.yplan.activity.web.BuySuccessNewActivity.class,
                nextStarted(from, com.bellerix.yplan.activity.web.BuySuccessNewActivity.class)).setup().get();
        String url = com.bellerix.yplan.web.WebTestSupport.loadedUrl(success, R.id.buy_success_webview);
        return com.bellerix.yplan.web.WebTestSupport.fetch(url.replace(" ", "%20")); // as a WebView sends the invest time's space
    }

    /** An unused interest coupon (加息券 +0.5%, from 500 yuan) of the logged-in user. */
    protected static java.util.Map<String, Object> addInterestCoupon() {
        return Store.get().table("redpackets").insert(stub.server.Response.map("user", PHONE, "status", "1",
                "redpacketType", "2", "redpacketName", "加息券", "giveValue", "0.5", "limitValue", "500", "name", "活动奖励",
                "productType", "快投", "typeRemark", "", "desc", "可用", "getTime", "2026-12-01", "useFinishTime", "2027-01-31"));
    }

    /** On a buy screen: opens the red-packet chooser, picks the first coupon, confirms, and hands the choice back. */
    protected static void chooseFirstCoupon(android.app.Activity buy) {
        click(buy.findViewById(R.id.dingcun_buy_red_msg_layout));
        android.content.Intent open = nextStarted(buy, com.bellerix.yplan.activity.mine.RedPacketChooseActivity.class);
        android.app.Activity choose = Robolectric.buildActivity(com.bellerix.yplan.activity.mine.RedPacketChooseActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView list = choose.findViewById(R.id.red_package_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        click(list.getChildAt(0));
        click(choose.findViewById(R.id.red_sure_btn));
        if (!choose.isFinishing()) throw new AssertionError("the chooser stayed open");
        shadowOf(buy).receiveResult(open, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }
}
