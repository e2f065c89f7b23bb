/*
 * Credits 1000.00 and debits 200.00 on the user's ledger, opens FundRecordActivity and checks the
 * 800.00 balance and that the debit heads the list. It then opens the type filter popup, taps its
 * seventh row and waits for the adapter to hold one record. Finally it checks the filter title and
 * that the remaining row is the +1000.00 credit.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.FundRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

import stub.server.Ledger;

/** Job: view fund records (Mine -> 资金记录) and filter them by type. */
@RunWith(RobolectricTestRunner.class)
public class FundRecordTest {

    @Test
    public void listsTheRecordsAndFiltersByType() {
        StandInUser s = new StandInUser();
        // Both entries go through Ledger before the activity is built, so the first load already
        // contains them.
        Ledger.credit(s.store, s.user, new BigDecimal("1000.00"), "recharge", "银行卡充值");
        Ledger.debit(s.store, s.user, new BigDecimal("200.00"), "withdraw", "提现到银行卡");
        FundRecordActivity activity = Robolectric.buildActivity(FundRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundRecordActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInUser.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        // 1000.00 credited minus 200.00 debited gives the 800.00 shown.
        assertEquals("800.00", ((TextView) activity.findViewById(R.id.fundrecord_money_txt)).getText().toString());
        TextView newest = list.getChildAt(0).findViewById(R.id.tv_fundrecord_count);
        // The debit was recorded last and appears first, so the list puts the newest record on
        // top.
        assertEquals("-200.00元", newest.getText().toString());

        activity.findViewById(R.id.fundrecord_product_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.listview);
        // The wait needs more than six rows so that index 6, the seventh row, exists.
        StandInUser.idleUntil(() -> types.getChildCount() > 6);
        types.getChildAt(6).performClick(); // 充值
        // A filtered list holding one record means only the credit matched the chosen type.
        StandInUser.idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("充值", ((TextView) activity.findViewById(R.id.fundrecord_product_btn_title)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_fundrecord_count)).getText().toString().startsWith("+1000.00"));
    }
}
