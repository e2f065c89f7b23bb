/*
 * Both tests give a fresh user 3000.00, buy 2000.00 of fast deal 4 and mark that order bespoke, so
 * it shows as a current reservation. The first test opens MyReservationActivity from the Mine tab
 * and cancels through the dialog. It then checks that the balance is back to 3000.00 and that the
 * history tab lists the reservation as cancelled. The second test changes the order's status after
 * the list has loaded, so the confirm is refused with a toast and the balance is left as it was.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.MyReservationActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;

/** Job: view and cancel my reservations (Mine -> 我的预约); the money comes back and the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Test
    public void cancelsAReservationIntoTheHistory() {
        StandInUser s = new StandInUser();
        s.user.balance = new BigDecimal("3000.00");
        Map<String, Object> deal = s.store.table("fast").find(4);
        // Buying 2000.00 out of 3000.00 leaves 1000.00, the balance the second test expects to
        // stay put.
        assertNull(Ledger.invest(s.store, s.user, "fast", deal, new BigDecimal("2000.00")));
        Ledger.orders(s.store, s.user).get(0).put("status", "bespoke"); // as FastRoutes' reservation leaves it
        // Going through the Mine tab also checks that R.id.ll_yuyue starts this screen; the second
        // test builds the activity without an intent.
        Intent intent = StandInUser.openFromMine(R.id.ll_yuyue);
        MyReservationActivity activity = Robolectric.buildActivity(MyReservationActivity.class, intent).setup().get();
        RecyclerView current = activity.findViewById(R.id.recycler_view_one);
        StandInUser.idleUntil(() -> current.findViewById(R.id.tv_reservation_amount) != null);
        assertEquals("预约快投12个月", ((TextView) current.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2000.00", ((TextView) current.findViewById(R.id.tv_reservation_amount)).getText().toString());

        current.findViewById(R.id.tv_cancel_reservation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.huoqi_choose_mode_cancel_button).performClick(); // 继续取消
        // After the cancel, the current list holds one item with no title view, which shows the
        // reservation row is gone.
        StandInUser.idleUntil(() -> current.getAdapter().getItemCount() == 1 && current.findViewById(R.id.tv_title) == null);
        // 1000.00 + the returned 2000.00 = 3000.00.
        assertEquals("3000.00", Ledger.money(s.user.balance));

        // Switching to the history tab fills recycler_view_two.
        AccountTestSupport.click(activity.findViewById(R.id.ll_history_appointment));
        RecyclerView history = activity.findViewById(R.id.recycler_view_two);
        StandInUser.idleUntil(() -> history.findViewById(R.id.tv_top_right_three) != null);
        assertEquals("已取消", ((TextView) history.findViewById(R.id.tv_top_right_three)).getText().toString());
        assertEquals("2000.00", ((TextView) history.findViewById(R.id.tv_reservation_amount)).getText().toString());
    }

    @Test
    public void aSecondCancelOfTheSameReservationIsRefused() {
        StandInUser s = new StandInUser();
        s.user.balance = new BigDecimal("3000.00");
        assertNull(Ledger.invest(s.store, s.user, "fast", s.store.table("fast").find(4), new BigDecimal("2000.00")));
        Map<String, Object> order = Ledger.orders(s.store, s.user).get(0);
        order.put("status", "bespoke");
        MyReservationActivity activity = Robolectric.buildActivity(MyReservationActivity.class).setup().get();
        RecyclerView current = activity.findViewById(R.id.recycler_view_one);
        StandInUser.idleUntil(() -> current.findViewById(R.id.tv_cancel_reservation) != null);
        // The row and its cancel button stay on screen, but the order is no longer bespoke when
        // the confirm reaches the backend.
        order.put("status", "cancelled"); // cancelled meanwhile on another device
        current.findViewById(R.id.tv_cancel_reservation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.huoqi_choose_mode_cancel_button).performClick();
        StandInUser.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该预约不存在或已处理", ShadowToast.getTextOfLatestToast());
        // The refused cancel returns nothing, so the balance stays at 3000.00 - 2000.00 = 1000.00.
        assertEquals("1000.00", Ledger.money(s.user.balance));
    }
}
