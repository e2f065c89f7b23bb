/*
 * Robolectric tests that drive MainActivity's Discovery tab and the screens it starts, checked
 * against what the test backend's tables hold. Each test logs in, builds MainActivity, clicks the
 * tab, then idles the main looper for 1000 ms so the tab's delayed data request has fired before
 * await polls the adapters or views. Started screens are read in order from the application's
 * queue of started activities, and some of those intents are then built as activities to check
 * their own lists. The last test makes paged endpoints refuse a later page and checks that each
 * list asks for it again.
 */
package com.bellerix.yplan.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.Information.HotfocusActivity;
import com.bellerix.yplan.activity.Information.InformationAreaActivity;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.model.InformationBean;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Discovery tab reached from MainActivity's tab bar: its articles and hot-topic zones from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest extends AccountTestSupport {

    @Test
    public void showsArticlesAndHotTopics() {
        startLoggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.discovery_layout));
        // The tab asks for its data 500 ms after its view is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView articles = main.findViewById(R.id.recycler_view);
        RecyclerView zones = main.findViewById(R.id.recycler_view_header);
        // The count checks run only after await has seen the first items, so a slow response fails
        // here rather than at the exact counts below.
        assertTrue(await(() -> articles.getAdapter().getItemCount() > 0));
        assertEquals(3, articles.getAdapter().getItemCount());
        assertEquals(2, zones.getAdapter().getItemCount());

        // The activity banner opens its H5 page.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The queue was emptied just above, so the next started activity read is the banner's and
        // not one started during setup.
        main.findViewById(R.id.iv_activity_one).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.bellerix.yplan.activity.web.HomeWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL comes from the banners row whose place is "activity", so the test
        // follows whatever that row holds.
        assertEquals(store.table("banners").where(b -> "activity".equals(b.get("place"))).get(0).get("url"), page.getStringExtra("urlString"));
    }

    @Test
    public void showsTheWealthRankingAndTheFloatingIconOpensItsArticle() {
        startLoggedIn();
        // A single order of 20000 for this phone number puts the user at the top of the ranking
        // read below.
        store.table("orders").insert(stub.server.Response.map("user", "13912345678", "amount", new java.math.BigDecimal("20000")));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.discovery_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TextView first = main.findViewById(R.id.tv_name_one);
        // The name is checked in masked form: the first three and last four digits are kept and
        // the middle four are shown as asterisks.
        assertTrue(await(() -> "139****5678".contentEquals(first.getText())));
        assertEquals("20000", ((TextView) main.findViewById(R.id.tv_money_one)).getText().toString());

        View icon = main.findViewById(R.id.discovery_activity_btn);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon is tapped with a raw DOWN and UP pair at point (5,5), both at the same time,
        // rather than with performClick, so its own touch handling decides what starts.
        long now = android.os.SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("id"));
    }

    @Test
    public void hotTopicsListArticlesAndZonesAndAZoneShowsItsArticles() {
        startLoggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.discovery_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView zones = main.findViewById(R.id.recycler_view_header);
        // The wait also needs the first zone's view holder, because clicking that item further
        // down requires a bound view.
        assertTrue(await(() -> zones.getAdapter().getItemCount() == 2 && zones.findViewHolderForAdapterPosition(0) != null));

        main.findViewById(R.id.more_btn).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HotfocusActivity hot = Robolectric.buildActivity(HotfocusActivity.class, more).setup().get();
        // The 2000 ms idle lets the screen's pull-to-refresh load finish before its adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // its pull-to-refresh runs
        BaseQuickAdapter<?, ?> hotArticles = (BaseQuickAdapter<?, ?>) ((RecyclerView) hot.findViewById(R.id.recycler_view_one)).getAdapter();
        assertTrue(await(() -> hotArticles.getData().size() == 3));
        // This button switches HotfocusActivity from its article list to its zone list in
        // recycler_view_two.
        click(hot.findViewById(R.id.ll_history_appointment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        BaseQuickAdapter<?, ?> hotZones = (BaseQuickAdapter<?, ?>) ((RecyclerView) hot.findViewById(R.id.recycler_view_two)).getAdapter();
        assertTrue(await(() -> hotZones.getData().size() == 2));

        // The zone click comes from the tab's own list, which stays usable after the hot-topics
        // activity was built.
        zones.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent zone = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InformationAreaActivity area = Robolectric.buildActivity(InformationAreaActivity.class, zone).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        BaseQuickAdapter<?, ?> words = (BaseQuickAdapter<?, ?>) ((RecyclerView) area.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(await(() -> words.getData().size() == 2));
        assertEquals("理财入门：分散投资降低风险", ((InformationBean.WordListBean) words.getData().get(0)).getTitle());
        // The zone's name reaches the area screen through the "name" extra of the intent that the
        // click started.
        assertEquals("投资课堂", zone.getStringExtra("name"));
    }

    @Test
    public void hotTopicPagesThatFailedAreAskedForAgain() {
        startLoggedIn();
        // Each call makes the named paged endpoint refuse one page after page 1. The returned list
        // is later passed to assertRefusedPageAskedAgain, together with the list view that loads
        // that endpoint.
        java.util.List<Integer> articles = com.bellerix.yplan.mine.StandInUser.refuseOneLaterPage("getHotPointWordPage", "page", 1);
        java.util.List<Integer> zones = com.bellerix.yplan.mine.StandInUser.refuseOneLaterPage("getHotPointZonePage", "page", 1);
        java.util.List<Integer> zoneArticles = com.bellerix.yplan.mine.StandInUser.refuseOneLaterPage("getHotPointZoneDealPage", "page", 1);
        try {
            HotfocusActivity hot = Robolectric.setupActivity(HotfocusActivity.class);
            com.bellerix.yplan.mine.StandInUser.assertRefusedPageAskedAgain(hot.findViewById(R.id.recycler_view_one), articles);
            click(hot.findViewById(R.id.ll_history_appointment));
            com.bellerix.yplan.mine.StandInUser.assertRefusedPageAskedAgain(hot.findViewById(R.id.recycler_view_two), zones);
            // The area screen is built directly with id "1" instead of being opened from the tab.
            InformationAreaActivity area = Robolectric.buildActivity(InformationAreaActivity.class, new Intent().putExtra("id", "1")).setup().get();
            com.bellerix.yplan.mine.StandInUser.assertRefusedPageAskedAgain(area.findViewById(R.id.recycler_view), zoneArticles);
        } finally {
            // The restart sits in finally, so it runs even when one of the assertions above fails.
            com.bellerix.yplan.mine.StandInUser.restart();
        }
    }
}
