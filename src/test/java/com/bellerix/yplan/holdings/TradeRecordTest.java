package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordActivity;
import com.bellerix.yplan.mine.StandInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;

/** Job: view trade records of my scattered holdings (散标持有 -> 交易记录). */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest {

    @Test
    public void listsTheInvestment() {
        StandInUser s = new StandInUser();
        Ledger.credit(s.store, s.user, new BigDecimal("5000.00"), "recharge", "银行卡充值");
        Map<String, Object> product = s.store.table("dpe").all().get(1);
        assertEquals(null, Ledger.invest(s.store, s.user, "dpe", product, new BigDecimal("1000.00")));
        ScatteredRecordActivity activity = Robolectric.buildActivity(ScatteredRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScatteredRecordActivity.class).putExtra("tmcStatus", "1")).setup().get();
        RecyclerView list = activity.findViewById(R.id.dingcun_listview);
        StandInUser.idleUntil(() -> list.findViewById(R.id.dingcun_item_type_txt) != null);
        assertEquals(String.valueOf(product.get("name")), ((TextView) list.findViewById(R.id.dingcun_item_title_text)).getText().toString());
        assertEquals("1000.00元", ((TextView) list.findViewById(R.id.dingcun_item_copies_number)).getText().toString());
        assertEquals("投资", ((TextView) list.findViewById(R.id.dingcun_item_type_txt)).getText().toString());
    }
}
