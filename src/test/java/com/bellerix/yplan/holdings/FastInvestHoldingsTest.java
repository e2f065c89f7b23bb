/*
 * Goes through the fast-invest holdings from the Mine tab after one 1000.00 order in the first
 * "fast" deal. The default view lists the claims the order was matched to, and the records button
 * opens the trade records. Switching the display mode to 快投集合 lists the order, whose detail leads
 * to its matched loans. Each screen change is followed by a wait on its asynchronously loaded
 * content.
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.fast.FastInvestmentActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentDetailsActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentListActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;

/**
 * Job: my fast-invest holdings (Mine -> 快投): the claims the orders were matched to, the orders
 * (快投集合), one order's detail and its matched loans, and the fast-invest trade records.
 */
@RunWith(RobolectricTestRunner.class)
public class FastInvestHoldingsTest extends HoldingsTestSupport {

    @Test
    public void showsMatchedClaimsOrdersDetailAndTheOrdersLoans() throws Exception {
        startLoggedIn();
        // Credits 5000.00 so that the 1000.00 order below can be paid.
        Ledger.credit(store, user, new BigDecimal("5000.00"), "recharge", "银行卡充值");
        Map<String, Object> deal = store.table("fast").all().get(0);
        Ledger.invest(store, user, "fast", deal, new BigDecimal("1000.00"));

        FastInvestmentActivity fast = fromMineTab(R.id.rl_kukaitou, FastInvestmentActivity.class);
        RecyclerView rows = fast.findViewById(R.id.recycler_view);
        // The 1000.00 order appears as two matched claims of 500.00 each.
        assertEquals("500.00", rows(rows, 2, R.id.dingcun_item_copies_number));

        click(fast.findViewById(R.id.dingcun_purchased_product_business_record_btn));
        ScatteredRecordActivity records = next(fast, ScatteredRecordActivity.class);
        // The trade records list the order once, under the deal's name.
        assertEquals(String.valueOf(deal.get("name")), rows(records.findViewById(R.id.dingcun_listview), 1, R.id.dingcun_item_title_text));

        // 显示方式 -> 快投集合: the order.
        click(fast.findViewById(R.id.ll_display_mode));
        // The display-mode menu is the private popupListView of the adtv view. Its item at
        // position 1 switches the list to orders.
        ListView modes = (ListView) field(fast.findViewById(R.id.adtv), "popupListView");
        modes.performItemClick(null, 1, 1);
        // One order row showing the full 1000.00, titled with the deal's zoneName.
        assertEquals("1000.00", rows(rows, 1, R.id.tv_money_one_content));
        assertEquals(deal.get("zoneName"), ((TextView) rows.findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(0).performClick();

        FastInvestmentDetailsActivity details = next(fast, FastInvestmentDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_title);
        assertTrue(await(() -> String.valueOf(deal.get("zoneName")).contentEquals(title.getText())));
        // tv_received_benefits is found through the root view of tv_view_details, and it must show
        // 1000.00.
        assertEquals("1000.00", ((TextView) details.findViewById(R.id.tv_view_details).getRootView().findViewById(R.id.tv_received_benefits)).getText().toString());
        click(details.findViewById(R.id.tv_view_details));

        FastInvestmentListActivity loans = next(details, FastInvestmentListActivity.class);
        RecyclerView matched = loans.findViewById(R.id.recycler_view);
        // The order's matched loans are the same two 500.00 parts.
        assertEquals("500.00", rows(matched, 2, R.id.dingcun_item_copies_number));
    }
}
