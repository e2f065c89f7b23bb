/*
 * Walks from the invest tab's scatter page into a loan's details and into a zone's full list, all
 * served from the shared Store or from a dpeList handler added by one test. The list tests find
 * rows by scrolling and forcing a layout pass, since Robolectric binds no holders on its own.
 * Started activities are read as recorded intents and then built by the test from those same
 * intents. This is how the list hands the loan id or month type to the next screen. The last test
 * calls a ListView adapter directly with a reused row view, the way a ListView recycles rows.
 */
package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.scatterd.CalculatorActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredPartitionTypeListActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;
import com.bellerix.yplan.activity.web.RiskAssessmentGradeDetailsActivity;
import com.bellerix.yplan.fragment.investment.ProductTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Store;

/** Invest tab -> 散标 page: the zone list comes from the stand-in; a row opens the loan's details (info, records, FAQ, risk grade, calculator, service, buy). */
@RunWith(RobolectricTestRunner.class)
public class ScatterListAndDetailTest extends InvestTestSupport {

    /** The view of the first loan row (not a zone header), scrolled into place, or null. */
    static View productRow(RecyclerView list) {
        // Adapter data leaves out the adapter's own header views, so a list position is the data
        // index plus getHeaderLayoutCount(); with one header view, data index 2 is list position
        // 3.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Zone title rows are SpreadTheZoneInfo items with isHeader set; they carry no
            // product_name, so they are skipped.
            if (((com.bellerix.yplan.model.SpreadTheZoneInfo) adapter.getData().get(i)).isHeader) continue;
            int pos = adapter.getHeaderLayoutCount() + i;
            // Robolectric runs no real layout pass, so scrolling alone binds nothing; the explicit
            // measure and layout at a fixed 1080×4000 size make the list bind the holder at pos.
            list.scrollToPosition(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            // Only the first loan row is tried; if its holder is still unbound the method returns
            // null rather than moving on, and the callers' await loops call it again.
            return holder == null ? null : holder.itemView;
        }
        // Also reached while the data is empty or holds only zone headers, as it does before the
        // first load answers.
        return null;
    }

    @Test
    public void scatterListLoadsAndARowOpensItsDetails() throws Exception {
        Store.User user = startInvestor("5000");
        MainActivity main = openInvestPage(1); // the 散标 tab
        ProductTwoFragment two = ProductTwoFragment.getInstance();
        assertTrue(await(() -> two.getActivity() == main && two.getView() != null)); // getInstance() is one static fragment, reused by every pager
        RecyclerView list = two.getView().findViewById(R.id.recycler_view);
        assertTrue("no loan rows", await(() -> productRow(list) != null));
        View row = productRow(list);
        // The name shown on the row is the key back into the dpe table, so the test works for
        // whichever loan the list puts first.
        String name = ((TextView) row.findViewById(R.id.product_name)).getText().toString();
        Map<String, Object> loan = Store.get().table("dpe").where(p -> name.equals(p.get("name"))).get(0);
        // Inserted before the details open, so the records tab finds at least one order for this
        // loan when it loads.
        Store.get().table("orders").insert(stub.server.Response.map("user", "13900000009", "kind", "dpe", "product_id", loan.get("id"),
                "amount", new BigDecimal("2000"), "time", "2026-12-01 10:00:00")); // another lender's record
        click(row);
        // The row click only records the start intent; the test then builds the details activity
        // itself from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScatterdDetailsActivity.class.getName(), open.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(ScatterdDetailsActivity.class, open).setup().get();
        TextView shown = details.findViewById(R.id.product_name);
        // The failure message holds the shown name, the row name and the latest toast, so a failed
        // load explains itself.
        assertTrue("details: '" + shown.getText() + "' row: '" + name + "' toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), awaitTimed(() -> name.equals(shown.getText().toString())));
        TextView intro = details.findViewById(R.id.txt_introduction); // 借款信息 tab
        assertTrue(awaitTimed(() -> intro.getText().toString().contains(name)));
        assertEquals("借款及居间服务协议", ((TextView) details.findViewById(R.id.xieyi_1)).getText().toString());
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1); // 投资记录
        ViewGroup records = details.findViewById(R.id.scatterd_record_mainlayout);
        // Records are added as child views of this layout, so any child at all means the inserted
        // order came back.
        assertTrue("no investment records", awaitTimed(() -> records.getChildCount() > 0));
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(2); // 常见问题
        // The FAQ layout may not exist until its page is built, so it is checked for null before
        // its children are counted.
        assertTrue("no FAQ", awaitTimed(() -> details.findViewById(R.id.scatterd_question_mainLayout) != null
                && ((ViewGroup) details.findViewById(R.id.scatterd_question_mainLayout)).getChildCount() > 0));

        click(details.findViewById(R.id.tip2)); // the risk-grade page
        Intent grading = nextStarted(details, RiskAssessmentGradeDetailsActivity.class);
        // Fetches the URL handed to the risk-grade activity and checks the page text directly,
        // with no web view rendering it.
        String grade = com.bellerix.yplan.web.WebTestSupport.fetch(grading.getStringExtra("url"));
        assertTrue(grade, grade.contains("您的风险等级：R3"));
        // Builds the risk-grade activity from the same intent and passes its web view, by id, to
        // the shared helper that checks which links it keeps.
        com.bellerix.yplan.web.WebTestSupport.keepsOnlyOwnSiteLinks(Robolectric.buildActivity(RiskAssessmentGradeDetailsActivity.class, grading).setup().get(), R.id.stable_webview, "https://www.lending-app.example/appwebc/index.php/App/other/about");
        click(details.findViewById(R.id.ll_calculator));
        nextStarted(details, CalculatorActivity.class);
        click(details.findViewById(R.id.dingcun_kefu_layout)); // customer service sheet
        // The customer-service tap opens an ActionSheetDialog instead of starting an activity, so
        // the latest dialog is what gets checked.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.widget.ActionSheetDialog);
        click(details.findViewById(R.id.dingcun_main_buy_text)); // depository check, then the buy page
        // The loan id travels to the buy page as the string extra dpeId, the same extra
        // ScatterBuyTest builds by hand.
        assertEquals(String.valueOf(loan.get("id")), nextStarted(details, ScatteredProductBuyActivity.class).getStringExtra("dpeId"));

    }

    @Test
    public void aZonesMoreListSortsByRate() {
        startLoggedIn();
        MainActivity main = openInvestPage(1);
        ProductTwoFragment two = ProductTwoFragment.getInstance();
        assertTrue(await(() -> two.getActivity() == main && two.getView() != null));
        RecyclerView list = two.getView().findViewById(R.id.recycler_view);
        assertTrue("no loan rows", await(() -> productRow(list) != null));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> zones = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Starts at the first data row's list position and walks forward until the zone title
        // reads "3个月专区"; if no zone matches, the data index runs past the end and throws
        // IndexOutOfBoundsException.
        int header = zones.getHeaderLayoutCount();
        while (!"3个月专区".equals(((com.bellerix.yplan.model.SpreadTheZoneInfo) zones.getData().get(header - zones.getHeaderLayoutCount())).getDesc())) header++;
        // The same measure-and-layout step as in productRow, so the header's holder is bound
        // before it is read.
        list.scrollToPosition(header);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // header is a list position, as findViewHolderForAdapterPosition expects; an unbound
        // holder here would throw a NullPointerException.
        View more = list.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility()); // the zone has more loans than it lists
        click(more);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScatteredPartitionTypeListActivity.class.getName(), open.getComponent().getClassName());
        // The more link passes the zone's month type as a string extra, "3" for this zone.
        assertEquals("3", open.getStringExtra("monthType"));

        Activity zone = Robolectric.buildActivity(ScatteredPartitionTypeListActivity.class, open).setup().get();
        RecyclerView loans = zone.findViewById(R.id.recycler_view);
        // Reads the rates in adapter order each time it is called, and gives an empty list while
        // no adapter is set.
        java.util.function.Supplier<java.util.List<String>> rates = () -> {
            java.util.List<String> r = new java.util.ArrayList<>();
            if (loans.getAdapter() != null) for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) loans.getAdapter()).getData())
                r.add(((com.bellerix.yplan.model.ScatterdProductListItemBean) o).getInterestrate());
            return r;
        };
        // The shown list asks for its next page when its end comes into view; sort taps wait until no load is pending.
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = zone.findViewById(R.id.refreshLayout);
        java.util.function.BooleanSupplier settled = () -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None
                && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) loans.getAdapter()).isLoading();
        // Three rows are expected for this zone before sorting, and settled must hold so the first
        // sort tap comes only once no load is pending.
        assertTrue(awaitTimed(() -> rates.get().size() == 3 && settled.getAsBoolean()));
        click(zone.findViewById(R.id.ll_apr)); // highest rate first
        // Rates are compared as their two-decimal strings, in the order the adapter holds them.
        assertTrue("rates: " + rates.get(), awaitTimed(() -> rates.get().equals(java.util.Arrays.asList("9.00", "8.00", "7.00")) && settled.getAsBoolean()));
        click(zone.findViewById(R.id.ll_apr)); // then lowest first
        // settled is not awaited after this tap, since no further tap follows.
        assertTrue("rates: " + rates.get(), awaitTimed(() -> rates.get().equals(java.util.Arrays.asList("7.00", "8.00", "9.00"))));
    }

    /** A loan as the zone list reads it. */
    private static Map<String, Object> loan(String id, String name) {
        // Every loan built here has the same 8.00 rate and open state "0"; only the id and name
        // differ, so the test below tells pages apart by name.
        return stub.server.Response.map("id", id, "name", name, "interestrate", "8.00", "investcycle", "3个月", "invest_state", "0",
                "creditRating", "A", "repaytype", "等额本息", "investsum", "10000.00", "investpass", "0.00", "vipApr", "0", "vipApr_desc", "");
    }

    @Test
    public void aZonePageThatFailedIsAskedForAgain() {
        startLoggedIn();
        // Counts requests for pages past 1; only the first such request is refused, and later ones
        // are answered.
        java.util.concurrent.atomic.AtomicInteger later = new java.util.concurrent.atomic.AtomicInteger(); // asks for a page past 1
        // Answers dpeList with page 1 holding 甲, page 2 holding 乙, and any later page an empty
        // list.
        stub.server.BackendServer.get().add(r -> r.java("dpeList", (req, store) -> {
            int page = req.intParam("page", 1);
            // Trace: page 1 succeeds and later stays 0; the first page-2 request fails and later
            // becomes 1; the retried page 2 succeeds and later becomes 2; a page-3 request, if
            // made, returns empty and later becomes 3.
            if (page > 1 && later.getAndIncrement() == 0) return stub.server.Response.fail("系统繁忙");
            return stub.server.Response.ok(stub.server.Response.map("titleStr", "", "list",
                    page == 1 ? java.util.List.of(loan("901", "甲")) : page == 2 ? java.util.List.of(loan("902", "乙")) : java.util.List.of()));
        }));
        try {
            Activity zone = Robolectric.buildActivity(ScatteredPartitionTypeListActivity.class, new Intent()
                    .putExtra("monthType", "3").putExtra("name", "3个月专区")).setup().get();
            RecyclerView loans = zone.findViewById(R.id.recycler_view);
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) loans.getAdapter();
            // later reaching 1 shows the list hit its end and asked for page 2; !isLoading() shows
            // the refusal has been handled.
            assertTrue(awaitTimed(() -> later.get() == 1 && !adapter.isLoading())); // its end asked for page 2, refused
            loans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            loans.layout(0, 0, 1080, 4000);
            // The last adapter item is the load-more footer, which takes a tap after a failure as
            // a retry.
            click(loans.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView); // the failed footer: try again
            assertTrue(awaitTimed(() -> later.get() >= 2 && !adapter.isLoading()));
            java.util.List<String> names = new java.util.ArrayList<>();
            for (Object o : adapter.getData()) names.add(((com.bellerix.yplan.model.ScatterdProductListItemBean) o).getName());
            // Order matters: 甲 from page 1, then 乙 from the retried page 2.
            assertEquals(java.util.Arrays.asList("甲", "乙"), names); // else page 3 came and page 2 is never shown
        } finally {
            // In finally, so the restart runs even when an assertion fails, since this test added
            // its own dpeList handler.
            com.bellerix.yplan.mine.StandInUser.restart();
        }
    }

    @Test
    public void aCreditLevelRowGivenAnotherRowsViewShowsItsOwnLevel() {
        startLoggedIn();
        // Any loan will do; what is checked is the credit-level list, not the loan.
        Object id = Store.get().table("dpe").all().get(0).get("id");
        Activity details = Robolectric.buildActivity(ScatterdDetailsActivity.class,
                new Intent().putExtra("dpeId", String.valueOf(id))).setup().get();
        TextView name = details.findViewById(R.id.product_name);
        assertTrue(awaitTimed(() -> name.getText().length() > 0));
        click(details.findViewById(R.id.tip1)); // the 信用等级 list
        android.widget.ListView levels = details.findViewById(R.id.my_listview);
        // Row 0 is built fresh and then passed as the convertView for row 1, as a ListView does
        // when it reuses a row that scrolled away.
        View first = levels.getAdapter().getView(0, null, levels);
        View second = levels.getAdapter().getView(1, first, levels); // a list hands back a row it no longer shows
        // Row 1 must show its own level B and its own text, not what row 0 left in the reused
        // view.
        assertEquals("B", ((TextView) second.findViewById(R.id.lvl)).getText().toString());
        assertEquals("信用良好，还款能力较强", ((TextView) second.findViewById(R.id.content)).getText().toString());
    }
}
