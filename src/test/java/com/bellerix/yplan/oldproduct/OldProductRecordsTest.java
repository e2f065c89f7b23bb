package com.bellerix.yplan.oldproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.oldproduct.DingcunEarningsDetailsActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoFreeRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.HuoqibaoRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.PrivilegeRedeemNewActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Jobs: the old products' records (零钱计划, 新手宝/特权金, 定存宝, 定期随心存, earnings) and the 特权金 redeem. */
@RunWith(RobolectricTestRunner.class)
public class OldProductRecordsTest extends AccountTestSupport {

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        try {
            // xUtils drops a click that comes within 300 ms (wall clock) of the one before.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        startLoggedIn();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Like await, but lets the main looper's clock run on, for the screens' delayed first loads. */
    private static boolean settle(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** True when some TextView under root shows exactly text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void dayloanRecordsShowTheHeldAmountAndTheBuyRow() {
        HuoqibaoRecordNewActivity a = open(HuoqibaoRecordNewActivity.class, intent(HuoqibaoRecordNewActivity.class));
        View root = a.getWindow().getDecorView();
        assertTrue(settle(() -> shows(root, "1000.00")));
        // The header, the one buy record and the filler row.
        com.bellerix.yplan.widget.PullRecyclerView list = a.findViewById(R.id.recycle);
        assertEquals(3, list.getRefreshableView().getAdapter().getItemCount());
    }

    @Test
    public void privilegeRecordsShowTheHeldAmount() {
        com.bellerix.yplan.activity.oldproduct.PrivilegeNewRecordeActivity a = open(
                com.bellerix.yplan.activity.oldproduct.PrivilegeNewRecordeActivity.class,
                intent(com.bellerix.yplan.activity.oldproduct.PrivilegeNewRecordeActivity.class));
        View root = a.getWindow().getDecorView();
        assertTrue(settle(() -> shows(root, "¥200.00")));
        assertTrue(shows(root, "特权金"));
        assertTrue(shows(root, "200.00"));
    }

    @Test
    public void depositRecordsListTheHoldingWhenTheTypeFilterIsPicked() {
        DingcunbaoRecordNewActivity a = open(DingcunbaoRecordNewActivity.class, intent(DingcunbaoRecordNewActivity.class));
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.dingcun_type_btn).performClick();
        a.findViewById(R.id.dingcun_type_layout1).performClick();
        assertTrue(settle(() -> shows(root, "定存宝90天")));
        assertTrue(shows(root, "¥3000.00"));
    }

    @Test
    public void freeDepositRecordsListTheHoldingWhenTheTypeFilterIsPicked() {
        DingcunbaoFreeRecordNewActivity a = open(DingcunbaoFreeRecordNewActivity.class, intent(DingcunbaoFreeRecordNewActivity.class));
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.dingcun_type_btn).performClick();
        a.findViewById(R.id.dingcun_type_layout1).performClick();
        assertTrue(settle(() -> shows(root, "定期随心存")));
        assertTrue(shows(root, "投资"));
    }

    @Test
    public void earningsDetailShowsEachPayment() {
        DingcunEarningsDetailsActivity a = open(DingcunEarningsDetailsActivity.class,
                intent(DingcunEarningsDetailsActivity.class).putExtra("id", "deposit-1").putExtra("type", "1"));
        View root = a.getWindow().getDecorView();
        assertTrue(settle(() -> shows(root, "2018-07-30")));
        assertTrue(shows(root, "已结算"));
        assertTrue(shows(root, "未结算"));
    }

    @Test
    public void privilegeRedeemOfTheWholeBalanceReachesTheAccount() throws Exception {
        PrivilegeRedeemNewActivity a = open(PrivilegeRedeemNewActivity.class, intent(PrivilegeRedeemNewActivity.class));
        user.payPassword = "123456";
        TextView redeemable = a.findViewById(R.id.huoqi_redeem_can_txt);
        assertTrue(await(() -> "200.00元".equals(redeemable.getText().toString())));
        a.findViewById(R.id.product_used_add_red).performClick();
        Thread.sleep(400);
        a.findViewById(R.id.huoqi_redeem_submit_btn).performClick();
        java.lang.reflect.Field f = PrivilegeRedeemNewActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View content = ((PopupWindow) f.get(a)).getContentView();
        ViewGroup grid = content.findViewById(R.id.trading_password_edit);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) ((EditText) grid.getChildAt(i)).setText("123456");
        }
        content.findViewById(R.id.confirm_button).performClick();
        assertTrue(await(a::isFinishing));
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.balance.compareTo(new BigDecimal("200.00")));
    }
}
