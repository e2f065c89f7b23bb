/*
 * Runs the loan buy screen end to end against the shared Store. A logged-in user gets a set
 * balance, a risk level and an interest coupon, then opens the buy activity for an open
 * three-month loan, enters an amount, picks the coupon and confirms in the popup. The checks then
 * read the balance, the orders and the coupon back from the Store, which is both the test's input
 * and the record of what the purchase changed.
 */
package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Store;

/** Buying a scattered loan: amount, risk check, quota check, confirm popup; the stand-in debits the balance. */
@RunWith(RobolectricTestRunner.class)
public class ScatterBuyTest extends InvestTestSupport {

    @Test
    public void buyingALoanWithAnInterestCouponDebitsTheBalanceAndUsesItUp() throws Exception {
        Store.User user = startLoggedIn();
        Store store = Store.get();
        user.balance = new BigDecimal("5000");
        user.extra.put("risk_level", 3);
        Map<String, Object> coupon = addInterestCoupon();
        // Picks the first loan whose monthType is "3" and whose invest_state is "0"; get(0) throws
        // if the store holds none, so the test fails before any screen opens.
        Map<String, Object> loan = store.table("dpe").where(p -> "3".equals(p.get("monthType")) && "0".equals(p.get("invest_state"))).get(0);

        // The intent the list row's buy button opens once the depository check passes (BuyCheckedCallback).
        Intent intent = new Intent().putExtra("dpeId", String.valueOf(loan.get("id")));
        Activity buy = Robolectric.buildActivity(ScatteredProductBuyActivity.class, intent).setup().get();
        android.widget.TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        // Waits for both the balance and the rate to load, because the amount entered next is
        // checked against them; contains("5") only shows that the 5000 balance has arrived.
        assertTrue(await(() -> balance.getText().toString().contains("5") && buy.<android.widget.TextView>findViewById(R.id.product_buy_apr_txt).length() > 0));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText("1000");
        // The coupon is applied before the income figure is read, so the figure includes its extra
        // rate: 1000 × 7% × 3/12 = 17.50, plus 1000 × 0.5% × 3/12 = 1.25, gives 18.75.
        chooseFirstCoupon(buy);
        // 7% for 3 months and the coupon's 0.5%: the screen's figure is the stand-in's
        assertTrue(await(() -> "18.75".contentEquals(((android.widget.TextView) buy.findViewById(R.id.dingcun_buy_expenve)).getText())));
        click(buy.findViewById(R.id.agree_img)); // agreements unticked: buying is off
        assertTrue(!buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        click(buy.findViewById(R.id.agree_img)); // ticked again: the amount and balance are checked anew
        assertTrue(buy.findViewById(R.id.dingcun_buy_btn).isClickable());
        click(buy.findViewById(R.id.dingcun_buy_btn));
        // The popup only appears after the risk and quota checks answer, hence the wait; it is
        // read from the application shadow because it is a PopupWindow, not a dialog.
        assertTrue("no confirm popup", await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's confirm button shares the screen button's id, so it is looked up inside the
        // popup's own content view.
        click(popup.getContentView().findViewById(R.id.dingcun_buy_btn));
        String page = successPage(buy);
        assertTrue(page, page.contains(String.valueOf(loan.get("name"))) && page.contains("预期收益：18.75元"));
        // 5000 less the 1000 invested; compareTo ignores scale, so a balance held as 4000.00 still
        // passes.
        assertEquals(0, user.balance.compareTo(new BigDecimal("4000")));
        assertEquals(1, store.table("orders").all().size());
        // Expects the coupon to read status "2" once the order has used it, and the single order
        // to name that coupon's id in redpacket_id.
        assertEquals("2", coupon.get("status"));
        assertEquals(String.valueOf(coupon.get("id")), store.table("orders").all().get(0).get("redpacket_id"));
    }

    @Test
    public void anAmountOverTheBalanceLeavesBuyOffAndRechargeIsOffered() {
        Store.User user = startLoggedIn();
        user.balance = new BigDecimal("500");
        Map<String, Object> loan = Store.get().table("dpe").where(p -> "3".equals(p.get("monthType")) && "0".equals(p.get("invest_state"))).get(0);
        Activity buy = Robolectric.buildActivity(ScatteredProductBuyActivity.class, new Intent().putExtra("dpeId", String.valueOf(loan.get("id")))).setup().get();
        android.widget.TextView balance = buy.findViewById(R.id.dingcunbao_buy_balance_txt);
        assertTrue(await(() -> balance.getText().toString().contains("500") && buy.<android.widget.TextView>findViewById(R.id.product_buy_apr_txt).length() > 0));
        ((EditText) buy.findViewById(R.id.product_buy_copies_edit)).setText("1000");
        // The button stays unclickable because 1000 exceeds the 500 balance, so no order can be
        // sent from here.
        assertTrue(!buy.findViewById(R.id.dingcun_buy_btn).isClickable()); // a tap does nothing
        click(buy.findViewById(R.id.rl_recharge));
        nextStarted(buy, com.bellerix.yplan.activity.web.RechargeNewActivity.class);
    }
}
