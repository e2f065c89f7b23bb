package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.creditor.ScantterCreditorActivity;
import com.bellerix.yplan.activity.creditor.ScantterCreditorDetailsActivity;
import com.bellerix.yplan.activity.creditor.ScantterCreditorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stub.server.Ledger;
import stub.server.Response;

/** Job: my carried-over claims (Mine -> 结转债权): the sets, one set's detail and the claims it was matched to. */
@RunWith(RobolectricTestRunner.class)
public class CreditorHoldingsTest extends HoldingsTestSupport {

    @Test
    public void showsTheSetItsDetailAndItsMatchedClaims() throws Exception {
        startLoggedIn();
        store.table("orders").insert(Response.map("user", user.phone, "kind", "tmc", "product_id", 0, "name", "定存宝12个月",
                "amount", new BigDecimal("2000.00"), "apr", new BigDecimal("8.00"), "months", 12,
                "expected_income", new BigDecimal("160.00"), "status", "0", "time", Ledger.now()));

        ScantterCreditorActivity sets = fromMineTab(R.id.rl_jiezhuan, ScantterCreditorActivity.class);
        RecyclerView rows = sets.findViewById(R.id.recycler_view);
        assertEquals("定存宝12个月", rows(rows, 1, R.id.tv_title));
        assertEquals("2000.00", ((TextView) rows.findViewById(R.id.tv_for_the_amount)).getText().toString());
        assertEquals("2", ((TextView) sets.findViewById(R.id.tv_number_of_claims)).getText().toString());
        rows.getChildAt(0).performClick();

        ScantterCreditorDetailsActivity details = next(sets, ScantterCreditorDetailsActivity.class);
        TextView carried = details.findViewById(R.id.tv_amount_carried_forward);
        assertTrue(await(() -> "2000.00".contentEquals(carried.getText())));
        assertEquals("2", ((TextView) details.findViewById(R.id.tv_number_of_matched_claims)).getText().toString());
        click(details.findViewById(R.id.tv_view_details));

        ScantterCreditorListActivity claims = next(details, ScantterCreditorListActivity.class);
        assertEquals("1000.00", rows(claims.findViewById(R.id.recycler_view), 2, R.id.dingcun_item_copies_number));
    }
}
