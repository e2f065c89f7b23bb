/*
 * Opens FrozenFundActivity for a user whose frozen amount is 200.00 and checks that the total
 * shows "200.00" and the list entry shows it with the 元 suffix.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.FrozenFundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** Job: view frozen funds (Mine -> 冻结资金). */
@RunWith(RobolectricTestRunner.class)
public class FrozenFundTest {

    @Test
    public void showsTheFrozenTotalAndItsEntry() {
        StandInUser s = new StandInUser();
        // Set before the activity is built, because the screen loads its data during setup.
        s.user.frozen = new BigDecimal("200.00");
        FrozenFundActivity activity = Robolectric.buildActivity(FrozenFundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FrozenFundActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.frozenfundrecord_listview);
        // The total view also sits inside the RecyclerView, so waiting for the entry's view covers
        // both lookups.
        StandInUser.idleUntil(() -> list.findViewById(R.id.yesterdayicome_item_fund_text) != null);
        TextView total = list.findViewById(R.id.frozenfundrecord_money_txt);
        assertEquals("200.00", total.getText().toString());
        TextView fund = list.findViewById(R.id.yesterdayicome_item_fund_text);
        assertEquals("200.00元", fund.getText().toString());
    }
}
