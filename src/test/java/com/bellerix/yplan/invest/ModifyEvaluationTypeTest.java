package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stub.server.Store;

/**
 * Changing the risk evaluation type, from a buy refused for its risk quota: the stored type is
 * shown, and saving another one moves the user's risk level.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyEvaluationTypeTest extends InvestTestSupport {

    @Test
    public void savesAnotherType() {
        Store.User user = startLoggedIn();
        user.extra.put("risk_type", 1);
        user.extra.put("risk_level", 1); // a quota of 10000
        user.balance = new BigDecimal("20000");
        // An open loan (invest_state 0) with at least 12000 left, so only the quota can refuse the
        // amount.
        Object loan = Store.get().table("dpe").where(p -> "0".equals(p.get("invest_state"))
                && stub.server.Ledger.surplus(p).compareTo(new BigDecimal("12000")) >= 0).get(0).get("id");
        // The buy page as a loan's 立即投资 opens it; 12000 is over the quota.
        Activity buy = Robolectric.buildActivity(ScatteredProductBuyActivity.class, new Intent().putExtra("dpeId", String.valueOf(loan))).setup().get();
        TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        // Waits for both the balance and the loan's rate, so the page has its data before the buy
        // is tapped.
        assertTrue(await(() -> balance.getText().toString().contains("20") && buy.<android.widget.TextView>findViewById(R.id.product_buy_apr_txt).length() > 0));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText("12000");
        click(buy.findViewById(R.id.dingcun_buy_btn));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.huoqi_choose_mode_cancel_button)); // 重新测评
        ModifyEvaluationTypeActivity activity = Robolectric.buildActivity(ModifyEvaluationTypeActivity.class,
                nextStarted(buy, ModifyEvaluationTypeActivity.class)).setup().get();

        TextView current = activity.findViewById(R.id.tv_current_type);
        assertTrue(await(() -> "保守型".contentEquals(current.getText())));
        // the stored type is selected, so there is nothing to save yet
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());

        click(activity.findViewById(R.id.ll_type_3));
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
        click(activity.findViewById(R.id.btn_save));
        assertTrue(await(activity::isFinishing));
        assertEquals(3, user.extra.get("risk_type"));
        assertEquals(5, user.extra.get("risk_level"));
    }
}
