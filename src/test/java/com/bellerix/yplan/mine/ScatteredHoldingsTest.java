/*
 * Credits a fresh user 5000.00 and buys 1000.00 of the second dpe product. It then opens
 * ScatteredPurchasedProductActivity directly and checks that the list holds one holding showing
 * the amount bought.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;

/** Job: my scattered holdings list (我的资产 -> 散标). */
@RunWith(RobolectricTestRunner.class)
public class ScatteredHoldingsTest {

    @Test
    public void listsTheHolding() {
        StandInUser s = new StandInUser();
        Ledger.credit(s.store, s.user, new BigDecimal("5000.00"), "recharge", "银行卡充值");
        // Index 1 is the table's second row, not the product with id 1.
        Map<String, Object> product = s.store.table("dpe").all().get(1);
        assertNull(Ledger.invest(s.store, s.user, "dpe", product, new BigDecimal("1000.00")));
        ScatteredPurchasedProductActivity a = Robolectric.buildActivity(ScatteredPurchasedProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScatteredPurchasedProductActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The adapter can be unset until the screen has its data, so the wait checks for null
        // before reading its size.
        StandInUser.idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        // Looked up on the whole activity, so the first buy-amount view in the view tree is the
        // one read.
        assertEquals("1000.00", ((TextView) a.findViewById(R.id.dingcun_record_buyfund_txt)).getText().toString());
    }
}
