/*
 * Checks the scattered holdings list: held orders come newest first, the 投资时间最远 sort brings the
 * oldest held order to the top, and the ended tab lists the repaid order. firstId reads the
 * adapter's data rather than the laid-out views, so the order checks don't depend on layout. Waits
 * cover the refresh after sorting and the tab's delay before it accepts taps.
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.model.ScatterPurchaseProductItemRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Job: my scattered holdings (Mine -> 散标) held newest first, sorted oldest first, and the ended (repaid) tab. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsSortAndTabsTest extends HoldingsTestSupport {

    /**
     * Returns the id of the adapter's first item, or null when the list is empty.
     */
    private static String firstId(RecyclerView rows) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        return data.isEmpty() ? null : ((ScatterPurchaseProductItemRecordInfo) data.get(0)).getId();
    }

    @Test
    public void sortsTheHeldAndListsTheRepaid() throws Exception {
        holdScatteredLoans(3);
        List<Map<String, Object>> orders = store.table("orders").all();
        // The first order is set to status "1" so that it leaves the held list, leaving orders 1
        // and 2 held.
        orders.get(0).put("status", "1"); // the first one has been repaid

        ScatteredPurchasedProductActivity list = fromMineTab(R.id.rl_sanbiao, ScatteredPurchasedProductActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows(rows, 2, R.id.dingcun_item_copies_number);
        // Newest first, so the third order bought leads the list.
        assertEquals(String.valueOf(orders.get(2).get("id")), firstId(rows));
        // The total of the two held orders, 2 × 1000.00.
        assertEquals("2000.00", ((TextView) list.findViewById(R.id.dingcun_record_buyfund_txt)).getText().toString());

        click(list.findViewById(R.id.ll_sort_order));
        ((ListView) field(list.findViewById(R.id.adtv), "popupListView")).performItemClick(null, 1, 1); // 投资时间最远
        // After the sort the oldest held order is orders.get(1), since orders.get(0) has been
        // repaid.
        await(() -> String.valueOf(orders.get(1).get("id")).equals(firstId(rows)));
        assertEquals(String.valueOf(orders.get(1).get("id")), firstId(rows));

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        await(() -> refresh.getState() == RefreshState.None); // the tabs ignore taps while the list refreshes
        Thread.sleep(200); // and within 500 ms (real time) of the sort tap; click() waits 350 more
        // Opens the ended tab, which must list only the repaid first order.
        click(list.findViewById(R.id.tv_expired));
        rows(rows, 1, R.id.dingcun_item_copies_number);
        assertEquals(String.valueOf(orders.get(0).get("id")), firstId(rows));
    }
}
