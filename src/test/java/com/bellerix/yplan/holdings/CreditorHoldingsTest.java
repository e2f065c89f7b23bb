/*
 * Walks the carried-over claims screens: the sets list, one set's detail, the claims it was
 * matched to, and a claim's loan detail. The first test inserts one 2000.00 "tmc" order straight
 * into the store, and the assertions show the backend matching it to two 1000.00 claims. The
 * second test inserts eleven sets and refuses one later page request through StandInUser, then
 * checks that the list asks for that page again. It ends with StandInUser.restart in a finally
 * block.
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.creditor.ScantterCreditorActivity;
import com.bellerix.yplan.activity.creditor.ScantterCreditorDetailsActivity;
import com.bellerix.yplan.activity.creditor.ScantterCreditorListActivity;
import com.bellerix.yplan.activity.scatterd.CreditorInfoDetailActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stub.server.Ledger;
import stub.server.Response;

/**
 * Job: my carried-over claims (Mine -> 结转债权): the sets, one set's detail, the claims it was matched
 * to, and a claim's loan (creditor detail).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditorHoldingsTest extends HoldingsTestSupport {

    @Test
    public void showsTheSetItsDetailAndItsMatchedClaims() throws Exception {
        startLoggedIn();
        // A "tmc" order of 2000.00 at 8.00 for 12 months, written directly to the store rather
        // than bought through the app.
        store.table("orders").insert(Response.map("user", user.phone, "kind", "tmc", "product_id", 0, "name", "定存宝12个月",
                "amount", new BigDecimal("2000.00"), "apr", new BigDecimal("8.00"), "months", 12,
                "expected_income", new BigDecimal("160.00"), "status", "0", "time", Ledger.now()));

        ScantterCreditorActivity sets = fromMineTab(R.id.rl_jiezhuan, ScantterCreditorActivity.class);
        RecyclerView rows = sets.findViewById(R.id.recycler_view);
        // rows() waits for exactly one set and returns its title.
        assertEquals("定存宝12个月", rows(rows, 1, R.id.tv_title));
        assertEquals("2000.00", ((TextView) rows.findViewById(R.id.tv_for_the_amount)).getText().toString());
        // The set was matched to two claims.
        assertEquals("2", ((TextView) sets.findViewById(R.id.tv_number_of_claims)).getText().toString());
        // Clicking the first row opens that set's detail.
        rows.getChildAt(0).performClick();

        ScantterCreditorDetailsActivity details = next(sets, ScantterCreditorDetailsActivity.class);
        TextView carried = details.findViewById(R.id.tv_amount_carried_forward);
        // The detail loads after the screen starts, so the test waits for the carried-forward
        // amount.
        assertTrue(await(() -> "2000.00".contentEquals(carried.getText())));
        assertEquals("2", ((TextView) details.findViewById(R.id.tv_number_of_matched_claims)).getText().toString());
        click(details.findViewById(R.id.tv_view_details));

        ScantterCreditorListActivity claims = next(details, ScantterCreditorListActivity.class);
        RecyclerView matched = claims.findViewById(R.id.recycler_view);
        // Two matched claims of 1000.00 each make up the 2000.00 set.
        assertEquals("1000.00", rows(matched, 2, R.id.dingcun_item_copies_number));

        // A claim -> its loan's creditor detail.
        matched.getChildAt(0).performClick();
        ScatteredRecordInfoActivity claim = next(claims, ScatteredRecordInfoActivity.class);
        TextView amount = claim.findViewById(R.id.dingcun_record_info_buyFund);
        assertTrue(await(() -> "1000.00元".contentEquals(amount.getText())));
        click(claim.findViewById(R.id.rl_detail));
        CreditorInfoDetailActivity loan = next(claim, CreditorInfoDetailActivity.class);
        TextView borrower = loan.findViewById(R.id.borrow_main);
        // The loan's borrower line fills in asynchronously and must start with 借款人.
        assertTrue(await(() -> borrower.getText().toString().startsWith("借款人")));
    }

    @Test
    public void aLaterPageOfSetsThatFailedIsAskedForAgain() {
        startLoggedIn();
        // Eleven sets fill a first page of ten (rows waits for ten below) and spill one onto a
        // further page.
        for (int i = 0; i < 11; i++) // one page and one more
            store.table("orders").insert(Response.map("user", user.phone, "kind", "tmc", "product_id", 0, "name", "定存宝12个月",
                    "amount", new BigDecimal("100.00"), "apr", new BigDecimal("8.00"), "months", 12,
                    "expected_income", new BigDecimal("8.00"), "status", "0", "time", Ledger.now()));
        // Makes one later-page request of getTmcCollectionPage fail and records in asked the page
        // numbers that were requested.
        java.util.List<Integer> asked = com.bellerix.yplan.mine.StandInUser.refuseOneLaterPage("getTmcCollectionPage", "page", 1);
        try {
            ScantterCreditorActivity sets = fromMineTab(R.id.rl_jiezhuan, ScantterCreditorActivity.class);
            RecyclerView rows = sets.findViewById(R.id.recycler_view);
            // Only the first page's ten sets are listed while the later page has been refused.
            rows(rows, 10, R.id.tv_title);
            // Uses the list and the recorded requests to check that the refused page was requested
            // again.
            com.bellerix.yplan.mine.StandInUser.assertRefusedPageAskedAgain(rows, asked);
        } finally {
            // Runs even when an assertion fails, so the page refusal ends with this test.
            com.bellerix.yplan.mine.StandInUser.restart();
        }
    }
}
