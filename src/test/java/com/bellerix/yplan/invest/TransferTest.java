/*
 * Covers the invest tab's transfer page: claim rows and group headers in one list, a group's full
 * list, and buying a claim. transferList waits for the fragment and a bound claim row. row then
 * finds either a claim's buy button or a group's more link by forcing layout passes. The buy tests
 * run the buy activity against the shared Store and read the balance, the claim's status and the
 * orders back from it afterwards.
 */
package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.scatterd.AssignmentPartitionTypeListActivity;
import com.bellerix.yplan.activity.scatterd.ScatterZrBuyNewActivity;
import com.bellerix.yplan.activity.web.BuySuccessNewActivity;
import com.bellerix.yplan.fragment.investment.ProductThreeFragment;
import com.bellerix.yplan.model.TransferZoneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Store;

/** Invest tab -> 转让 page: claims on sale by repayment type, their "more" list, and buying one. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends InvestTestSupport {

    /** The 转让 page's list once the stand-in's groups are shown. */
    private static RecyclerView transferList(MainActivity main) {
        // Waits until the fragment from getInstance is attached to this MainActivity and has a
        // view, then until a claim row with a visible buy button is bound.
        ProductThreeFragment three = ProductThreeFragment.getInstance();
        assertTrue(await(() -> three.getActivity() == main && three.getView() != null));
        RecyclerView list = three.getView().findViewById(R.id.recycler_view);
        assertTrue("no claims", await(() -> row(list, R.id.zqzr_item_buy_txt) != null));
        return list;
    }

    /** The first row whose view `id` is shown (a claim's buy button, or a group's more link), scrolled into place. */
    private static View row(RecyclerView list, int id) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            // Group headers are TransferZoneInfo items with isHeader set. The condition skips
            // headers when seeking a buy button, and claim rows when seeking ll_more; items of
            // other types are always tried.
            if (item instanceof TransferZoneInfo && ((TransferZoneInfo) item).isHeader != (id == R.id.ll_more)) continue;
            int pos = adapter.getHeaderLayoutCount() + i;
            list.scrollToPosition(pos);
            // The same fixed measure and layout as the scatter list, needed for the holder to be
            // bound under Robolectric.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            // Unlike productRow, this keeps looking when the holder is unbound or the wanted view
            // is hidden, so a group whose more link is hidden is passed over.
            if (holder != null && holder.itemView.findViewById(id).getVisibility() == View.VISIBLE) return holder.itemView;
        }
        // Null when no row qualifies yet, which the callers' waits retry.
        return null;
    }

    @Test
    public void buyingAClaimFromTheListMovesItsPrice() throws Exception {
        Store.User user = startInvestor("5000");
        MainActivity main = openInvestPage(2);
        View claim = row(transferList(main), R.id.zqzr_item_buy_txt);
        String name = ((TextView) claim.findViewById(R.id.zqzr_item_title_text)).getText().toString();
        Map<String, Object> trans = Store.get().table("trans").where(t -> name.equals(t.get("name"))).get(0);
        // The price read before buying is the amount the balance must drop by.
        BigDecimal price = (BigDecimal) trans.get("new_buyfund");

        click(claim.findViewById(R.id.zqzr_item_buy_txt)); // depository check, then checkTransDealStatus
        // The intent recorded as started from main builds the buy activity, so it carries whatever
        // extras the list set.
        Activity buy = Robolectric.buildActivity(ScatterZrBuyNewActivity.class, nextStarted(main, ScatterZrBuyNewActivity.class)).setup().get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        // startsWith("¥5") only shows that the 5000 balance has loaded.
        assertTrue(await(() -> balance.getText().toString().startsWith("¥5")));
        click(buy.findViewById(R.id.dingcun_agree_btn)); // agreements unticked: buying is off
        assertFalse(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        click(buy.findViewById(R.id.dingcun_agree_btn)); // ticked again: the price is within the balance
        assertTrue(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        click(buy.findViewById(R.id.dingcun_buy_btn)); // risk check, quota, then the confirm popup
        assertTrue("no confirm popup", await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.dingcun_buy_btn));
        assertTrue(successPage(buy).contains(name));
        // 5000 less the claim's new_buyfund, compared with compareTo so that scale is ignored.
        assertEquals(0, user.balance.compareTo(new BigDecimal("5000").subtract(price)));
        // After the sale the claim row itself is expected to read status "1", and exactly one
        // order of kind "trans" to exist.
        assertEquals("1", trans.get("status"));
        assertEquals(1, Store.get().table("orders").where(o -> "trans".equals(o.get("kind"))).size());
    }

    @Test
    public void aBalanceShortOfThePriceLeavesTheBuyButtonOff() {
        Store.User user = startLoggedIn();
        user.balance = new BigDecimal("500");
        Map<String, Object> trans = Store.get().table("trans").all().get(0);
        Activity buy = Robolectric.buildActivity(ScatterZrBuyNewActivity.class,
                new Intent().putExtra("dpeId", String.valueOf(trans.get("id")))).setup().get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        // The "¥5" prefix matches the 500 balance once it has loaded.
        assertTrue(await(() -> balance.getText().toString().startsWith("¥5")));
        assertFalse(buy.findViewById(R.id.dingcun_buy_btn).isClickable()); // a tap does nothing, so no order is sent
    }

    @Test
    public void moreOpensTheWholeGroup() {
        startLoggedIn();
        MainActivity main = openInvestPage(2);
        // Asked for ll_more, row returns the first group header whose more link shows.
        click(row(transferList(main), R.id.ll_more).findViewById(R.id.ll_more));
        Activity more = Robolectric.buildActivity(AssignmentPartitionTypeListActivity.class, nextStarted(main, AssignmentPartitionTypeListActivity.class)).setup().get();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        // At least three rows plus one bound claim row show that the group's whole list has
        // loaded.
        assertTrue(awaitTimed(() -> list.getAdapter().getItemCount() >= 3 && row(list, R.id.zqzr_item_buy_txt) != null));
        // The header title is the group's repayment type, 等额本息 for the group opened here.
        assertEquals("等额本息", ((TextView) more.findViewById(R.id.tv_header_title)).getText().toString());
    }
}
