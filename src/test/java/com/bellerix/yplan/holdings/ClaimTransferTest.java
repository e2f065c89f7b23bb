/*
 * Tests putting one held scattered claim up for transfer and cancelling it, reaching the transfer
 * page each time through openTransferPage (Mine, 散标, the holding, its transfer button). The page
 * creates its password popup only after the confirm tap, so popup() polls the private field before
 * EditTextHolder types into it. market() counts the open "trans" rows for this holding, and the
 * holding map shows the "trans" state. One test adds a dpeTransferUrl route to the stub backend to
 * show a stored principal discount and calls StandInUser.restart in a finally block.
 */
package com.bellerix.yplan.holdings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatterZhuanRangActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.mine.StandInUser;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stub.server.BackendServer;
import stub.server.Response;
import stub.server.routes.HoldingsRoutes;

/** Jobs: put a held claim up for transfer with the trade password, and cancel the transfer (Mine -> 散标 -> a holding -> 转让). */
@RunWith(RobolectricTestRunner.class)
public class ClaimTransferTest extends HoldingsTestSupport {

    /** Mine tab -> 散标 -> the holding -> its transfer button: the transfer page. */
    private ScatterZhuanRangActivity openTransferPage() {
        // Starts from the Mine tab on every call, so the second call in the first test reaches a
        // page that reflects the claim's new transfer state.
        ScatteredPurchasedProductActivity list = fromMineTab(R.id.rl_sanbiao, ScatteredPurchasedProductActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(await(() -> rows.findViewById(R.id.dingcun_item_copies_number) != null));
        ((View) rows.findViewById(R.id.dingcun_item_copies_number).getParent()).performClick();
        ScatteredRecordInfoActivity info = next(list, ScatteredRecordInfoActivity.class);
        TextView button = info.findViewById(R.id.dingcun_info_zhuanrang_txt);
        // The button's label shows up only once the holding's detail has loaded, so the test waits
        // for it before tapping.
        assertTrue(await(() -> button.getText().length() > 0));
        View transfer = info.findViewById(R.id.dingcun_info_zhuanrang_btn);
        // Sends an ACTION_DOWN and an ACTION_UP at the same time and at position 0,0, so the
        // button goes through its touch handling as it would for a real tap.
        long t = SystemClock.uptimeMillis();
        transfer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        transfer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        return next(info, ScatterZhuanRangActivity.class);
    }

    /**
     * Polls until the page has assigned passwordPopup. The checked IllegalAccessException is
     * wrapped in an AssertionError because a BooleanSupplier cannot throw it.
     */
    private static PasswordPopup popup(ScatterZhuanRangActivity page) throws Exception {
        java.lang.reflect.Field f = ScatterZhuanRangActivity.class.getDeclaredField("passwordPopup");
        f.setAccessible(true);
        assertTrue(await(() -> {
            try {
                return f.get(page) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        return (PasswordPopup) f.get(page);
    }

    private List<Map<String, Object>> market() {
        // Only open offers of this holding count: "trans" rows whose order equals the holding's id
        // and whose status is "0".
        return store.table("trans").where(t -> holding.get("id").equals(t.get("order")) && "0".equals(t.get("status")));
    }

    @Test
    public void transferPutsTheClaimOnTheMarketAndCancelTakesItBack() throws Exception {
        holdScatteredLoan();
        ScatterZhuanRangActivity page = openTransferPage();
        assertEquals("确认转让", ((TextView) page.findViewById(R.id.zqzr_zr_txt)).getText().toString());
        // Confirm, then the correct trade password: the page finishes, the holding's "trans"
        // becomes "3" and one market row appears.
        click(page.findViewById(R.id.zqzr_zr_btn));
        EditTextHolder.type(popup(page), "123456");
        assertTrue(await(page::isFinishing));
        assertEquals("3", holding.get("trans"));
        assertEquals(1, market().size());

        // Reopened, the same button reads 取消转让, and tapping it cancels without a password, setting
        // "trans" back to "0" and removing the market row.
        page = openTransferPage();
        assertEquals("取消转让", ((TextView) page.findViewById(R.id.zqzr_zr_txt)).getText().toString());
        click(page.findViewById(R.id.zqzr_zr_btn));
        assertTrue(await(page::isFinishing));
        assertEquals("0", holding.get("trans"));
        assertEquals(0, market().size());
    }

    @Test
    public void aWrongTradePasswordKeepsTheClaim() throws Exception {
        holdScatteredLoan();
        ScatterZhuanRangActivity page = openTransferPage();
        click(page.findViewById(R.id.zqzr_zr_btn));
        PasswordPopup popup = popup(page);
        EditTextHolder.type(popup, "654321");
        // The error shows in the popup's tipText, and no transfer is recorded.
        assertTrue(await(() -> "交易密码错误".contentEquals(popup.tipText.getText())));
        // getOrDefault treats a holding that never got a "trans" key as "0".
        assertEquals("0", String.valueOf(holding.getOrDefault("trans", "0")));
        assertEquals(0, market().size());
    }

    @Test
    public void closingThePasswordPopupLetsConfirmAskAgain() throws Exception {
        holdScatteredLoan();
        ScatterZhuanRangActivity page = openTransferPage();
        click(page.findViewById(R.id.zqzr_zr_btn));
        PasswordPopup closed = popup(page);
        // rl_close closes the popup without submitting anything.
        closed.getContentView().findViewById(R.id.rl_close).performClick();
        assertTrue(await(() -> !closed.isShowing()));
        click(page.findViewById(R.id.zqzr_zr_btn));
        // The second confirm tap must show a new popup window, which the test checks by comparing
        // the application's latest popup window with the closed one. popup(page) then returns the
        // field's current value.
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != closed));
        EditTextHolder.type(popup(page), "123456");
        assertTrue(await(page::isFinishing));
        assertEquals(1, market().size());
    }

    @Test
    public void aClaimOfferedWithAllItsInterestShowsTheStoredPrincipalDiscount() {
        holdScatteredLoan();
        // On offer with all the interest and 2% of the principal given up, the principal rows shown.
        BackendServer.get().add(r -> r.java("dpeTransferUrl", (req, s) -> {
            Map<String, Object> page = HoldingsRoutes.transferPage(holding);
            page.putAll(Response.map("status", "3", "isShow", "0", "discount", "100", "principal_discount", "2", "principalList", List.of(
                    Response.map("principal_discount", "0", "damage_principal", "0.00", "new_buyFund", "995.00"),
                    Response.map("principal_discount", "2", "damage_principal", "20.00", "new_buyFund", "975.00"))));
            return Response.ok(page);
        }));
        try {
            ScatterZhuanRangActivity page = openTransferPage();
            assertEquals("2%", ((TextView) page.findViewById(R.id.zqzr_zr_zhesun_benjin_apr)).getText().toString());
            assertEquals("20.00元", ((TextView) page.findViewById(R.id.zqzr_zr_zhesun_benjin)).getText().toString());
            assertEquals("975.00元", ((TextView) page.findViewById(R.id.zqzr_zr_daozhang)).getText().toString());
            // For a claim already on offer, the principal discount can't be chosen and its
            // right-hand info is hidden.
            assertFalse(page.findViewById(R.id.zqzr_zr_zhesun_benjin_apr_btn).isClickable());
            assertEquals(android.view.View.GONE, page.findViewById(R.id.zqzr_zr_info_right_benjin).getVisibility());
        } finally {
            // Runs whether or not the assertions above pass.
            StandInUser.restart();
        }
    }

    /** Types into the popup's six-digit field. */
    static final class EditTextHolder {
        /**
         * Reaches the PasswordView through the popup's private passwordView field and sets the
         * digits on its EditText, where the popup reads the input from.
         */
        static void type(PasswordPopup popup, String digits) throws Exception {
            java.lang.reflect.Field f = PasswordPopup.class.getDeclaredField("passwordView");
            f.setAccessible(true);
            ((com.bellerix.yplan.widget.PasswordView) f.get(popup)).getEt_password().setText(digits);
        }
    }
}
