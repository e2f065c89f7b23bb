/*
 * Drives the scattered-holdings screens under Robolectric from the Mine tab to the trade-record
 * list and checks the first row's title, amount and type. Helpers inherited from
 * HoldingsTestSupport prepare the data, click, move from screen to screen and wait, so the steps
 * must run in this order.
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: view trade records of my scattered holdings (Mine -> 散标持有 -> 交易记录). */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest extends HoldingsTestSupport {

    @Test
    public void listsTheInvestment() {
        holdScatteredLoan();
        ScatteredPurchasedProductActivity holdings = fromMineTab(R.id.rl_sanbiao, ScatteredPurchasedProductActivity.class);
        click(holdings.findViewById(R.id.dingcun_purchased_product_business_record_btn));
        RecyclerView list = next(holdings, ScatteredRecordActivity.class).findViewById(R.id.dingcun_listview);
        // The list binds only after its load answers, so the rows are read once a type label
        // exists; findViewById then returns the first bound row's views.
        await(() -> list.findViewById(R.id.dingcun_item_type_txt) != null);
        assertEquals(String.valueOf(holding.get("name")), ((TextView) list.findViewById(R.id.dingcun_item_title_text)).getText().toString());
        // The amount shows with two decimals and a 元 suffix, so a 1000 holding reads "1000.00元".
        assertEquals("1000.00元", ((TextView) list.findViewById(R.id.dingcun_item_copies_number)).getText().toString());
        assertEquals("投资", ((TextView) list.findViewById(R.id.dingcun_item_type_txt)).getText().toString());
    }
}
