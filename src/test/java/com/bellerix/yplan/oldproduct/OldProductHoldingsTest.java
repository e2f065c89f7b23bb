/*
 * Robolectric journeys through the old products' holdings, each starting from Mine's history
 * screen as a logged-in user: a holdings list, a tap on its first row, the detail screen, and from
 * there earnings, expiry mode, creditors or a creditor's contract. Each step taps and then builds
 * the activity the previous one started, through next, so every step also checks which class was
 * launched. Data comes from the user record and backend that startLoggedIn resets. Two tests take
 * the device offline to check failure handling, and one reads an expiry change back from the user
 * record.
 */
package com.bellerix.yplan.oldproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.HistroryActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunEarningsDetailsActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunRecordInfoNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoPurchasedProductNewActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs: the old products' holdings from Mine's 历史资产, a holding's detail, its interest payments and its expiry handling. */
@RunWith(RobolectricTestRunner.class)
public class OldProductHoldingsTest extends OldProductTestSupport {

    @Test
    public void historyFromMineLeadsToTheDepositHoldingsAndADetail() {
        // historyFromMine has already waited for the deposit total, so the other three totals are
        // checked without waiting.
        HistroryActivity history = historyFromMine(false);
        assertEquals("¥1000.00", ((TextView) history.findViewById(R.id.assetall_huoqi_money)).getText().toString());
        assertEquals("¥3000.00", ((TextView) history.findViewById(R.id.assetall_freedingcun_money)).getText().toString());
        assertEquals("¥200.00", ((TextView) history.findViewById(R.id.assetall_privilege_money)).getText().toString());

        click(history.findViewById(R.id.asset_dingcun_btn));
        DingcunbaoPurchasedProductNewActivity holdings = next(history, DingcunbaoPurchasedProductNewActivity.class);
        // firstRow lets the clock run until the list holds more than two items, then scrolls to
        // position 1 and returns the first row with a click listener.
        View row = firstRow(holdings);
        assertTrue(shows(holdings.getWindow().getDecorView(), "定存宝90天"));
        row.performClick();
        DingcunRecordInfoNewActivity detail = next(holdings, DingcunRecordInfoNewActivity.class);
        View shown = detail.getWindow().getDecorView();
        // The detail loads after it opens, so its name is waited for; the amount and the expiry
        // text are then checked without waiting.
        assertTrue(await(() -> shows(shown, "定存宝90天")));
        assertTrue(shows(shown, "¥3000.00"));
        assertTrue(shows(shown, "本金和收益转到余额"));

        click(detail.findViewById(R.id.income_info1)); // 已赚详情: the holding's interest payments
        View earnings = next(detail, DingcunEarningsDetailsActivity.class).getWindow().getDecorView();
        // settle rather than await, so delayed work on the main looper also runs while waiting for
        // the payment rows; both a settled and an unsettled payment must be listed.
        assertTrue(settle(() -> shows(earnings, "2018-07-30")));
        assertTrue(shows(earnings, "已结算"));
        assertTrue(shows(earnings, "未结算"));
    }

    /** The list of the action sheet showing last. */
    static android.widget.ListView sheetList() {
        // Fails unless the latest dialog is a showing ActionSheetDialog; its ListView is found
        // depth-first in the dialog's window.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.flyco.dialog.widget.ActionSheetDialog && sheet.isShowing());
        return first(sheet.getWindow().getDecorView(), android.widget.ListView.class);
    }

    /** The borrowers of the creditor list on screen (the list's rows, between its pull header and footer). */
    static java.util.List<String> creditorNames(Activity screen) {
        android.widget.ListView list = first(screen.getWindow().getDecorView(), android.widget.ListView.class);
        // The adapter's count includes the pull header and footer, so more than two means at least
        // one creditor has loaded.
        assertTrue(await(() -> list.getAdapter().getCount() > 2));
        // The ListView wraps the creditor adapter in a HeaderViewListAdapter; unwrapping it gives
        // the creditor items alone, in list order.
        com.bellerix.yplan.adapter.DingcunCreditorAdapter rows = (com.bellerix.yplan.adapter.DingcunCreditorAdapter)
                ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : rows.getItems()) names.add(((com.bellerix.yplan.model.DingcunCreditorItem) item).getRealName());
        return names;
    }

    @Test
    public void xinshouHoldingChangesItsExpiryHandlingAndListsItsCreditors() {
        // Passing true sets the privilege-lock flag, which shows xinshou_right and makes the 特权金
        // row open the 新手宝 holdings.
        HistroryActivity history = historyFromMine(true);
        assertEquals(View.VISIBLE, history.findViewById(R.id.xinshou_right).getVisibility());
        click(history.findViewById(R.id.asset_privilege_btn));
        com.bellerix.yplan.activity.oldproduct.XinshouPurchasedProductNewActivity holdings =
                next(history, com.bellerix.yplan.activity.oldproduct.XinshouPurchasedProductNewActivity.class);
        View row = firstRow(holdings);
        assertTrue(shows(holdings.getWindow().getDecorView(), "新手宝30天"));
        row.performClick();
        com.bellerix.yplan.activity.oldproduct.XinshouRecordInfoNewActivity detail =
                next(holdings, com.bellerix.yplan.activity.oldproduct.XinshouRecordInfoNewActivity.class);
        TextView mode = detail.findViewById(R.id.txt_expire_mode);
        assertTrue(await(() -> "本金和收益转到余额".equals(mode.getText().toString())));

        // Tapping the expiry row opens an action sheet; item 1 must read "本金复投", and picking it
        // must update the shown mode, show the success toast and store expireMode "1" on the first
        // holding kept in the user record's extra map.
        click(detail.findViewById(R.id.rl_expire));
        android.widget.ListView options = sheetList();
        assertEquals("本金复投", ((android.widget.Adapter) options.getAdapter()).getItem(1));
        options.performItemClick(null, 1, 1);
        assertTrue(await(() -> "本金复投".equals(mode.getText().toString())));
        assertEquals("到期方式修改成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        Map<String, Object> kept = ((java.util.List<Map<String, Object>>) user.extra.get("old.xinshou.holdings")).get(0);
        assertEquals("1", kept.get("expireMode"));

        // An interruption is rethrown as AssertionError, so the test method needs no throws
        // clause.
        try {
            Thread.sleep(1000); // the creditor list asks only a second after the last such request
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(detail.findViewById(R.id.rl_creditor));
        com.bellerix.yplan.activity.oldproduct.XinshouCreditorActivity creditors =
                next(detail, com.bellerix.yplan.activity.oldproduct.XinshouCreditorActivity.class);
        // The names come back masked, in the order the list shows them.
        assertEquals(java.util.Arrays.asList("王**", "李**"), creditorNames(creditors));
    }

    @Test
    public void offlineTheDepositHoldingsSayNoNetworkAndDropTheirLoadingDialog() {
        HistroryActivity history = historyFromMine(false);
        // Offline is set after the history has loaded and before the tap, so only the holdings
        // screen's own load fails.
        goOffline();
        click(history.findViewById(R.id.asset_dingcun_btn));
        next(history, DingcunbaoPurchasedProductNewActivity.class);
        // The failure toast is awaited first; then the latest dialog shown, the loading dialog,
        // must be closed.
        assertTrue(await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void xinshouDetailsRowsDoNothingBeforeTheRecordLoads() {
        HistroryActivity history = historyFromMine(true);
        click(history.findViewById(R.id.asset_privilege_btn));
        com.bellerix.yplan.activity.oldproduct.XinshouPurchasedProductNewActivity holdings =
                next(history, com.bellerix.yplan.activity.oldproduct.XinshouPurchasedProductNewActivity.class);
        View row = firstRow(holdings);
        goOffline(); // the record's request never returns
        row.performClick();
        com.bellerix.yplan.activity.oldproduct.XinshouRecordInfoNewActivity detail =
                next(holdings, com.bellerix.yplan.activity.oldproduct.XinshouRecordInfoNewActivity.class);
        // With no record loaded, both taps must do nothing: the detail stays open and starts no
        // screen.
        click(detail.findViewById(R.id.rl_expire));
        click(detail.findViewById(R.id.rl_creditor));
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void freeDepositHeadersSecondTabLoadsAndLightsStatusThree() {
        HistroryActivity history = historyFromMine(false);
        click(history.findViewById(R.id.assets_freedingcun_btn));
        com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity holdings =
                next(history, com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity.class);
        // Called only to wait for the first load; the returned row is not used.
        firstRow(holdings);
        // PullRecyclerView wraps a RecyclerView; the header holding the status filters sits at its
        // adapter position 0.
        androidx.recyclerview.widget.RecyclerView list = ((com.bellerix.yplan.widget.PullRecyclerView) holdings.findViewById(R.id.recycle)).getRefreshableView();
        list.scrollToPosition(0);
        // Scrolling alone does not bind the header, so await runs the looper until its view holder
        // exists.
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(0) != null));
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        click(header.findViewById(R.id.txt_screen2));
        // The stand-in lists the held holding under status "3" and none under "2" (it has not
        // exited); filter "3" shows it in the short row (type 2).
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 3 && list.getAdapter().getItemViewType(1) == 2));
        // The picked filter's text must turn orange while the other filter's does not; the header
        // is looked up again after the reload rather than reusing the earlier view.
        int orange = android.graphics.Color.parseColor("#ff7700");
        View shown = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(orange, ((TextView) shown.findViewById(R.id.txt_screen2)).getCurrentTextColor());
        assertTrue(orange != ((TextView) shown.findViewById(R.id.txt_screen3)).getCurrentTextColor());
    }

    @Test
    public void freeDepositDetailLeadsToACreditorAndItsContract() throws Exception {
        HistroryActivity history = historyFromMine(false);
        click(history.findViewById(R.id.assets_freedingcun_btn));
        com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity holdings =
                next(history, com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity.class);
        View row = firstRow(holdings); // its first load, a delayed setRefreshing(true), on open
        assertTrue(shows(holdings.getWindow().getDecorView(), "定期随心存"));
        row.performClick();
        com.bellerix.yplan.activity.oldproduct.DingcunFreeRecordInfoNewActivity detail =
                next(holdings, com.bellerix.yplan.activity.oldproduct.DingcunFreeRecordInfoNewActivity.class);
        View shown = detail.getWindow().getDecorView();
        assertTrue(await(() -> shows(shown, "¥3000.00")));
        assertTrue(shows(shown, "定期随心存"));
        assertTrue(shows(shown, "预期收益"));

        click(detail.findViewById(R.id.rl_creditor));
        com.bellerix.yplan.activity.oldproduct.DingcunCreditorActivity creditors =
                next(detail, com.bellerix.yplan.activity.oldproduct.DingcunCreditorActivity.class);
        assertEquals(java.util.Arrays.asList("王**", "李**"), creditorNames(creditors));
        android.widget.ListView list = first(creditors.getWindow().getDecorView(), android.widget.ListView.class);
        // The first row after the list's pull header.
        list.performItemClick(null, 1, 1);
        com.bellerix.yplan.activity.oldproduct.CreditorInfoActivity creditor =
                next(creditors, com.bellerix.yplan.activity.oldproduct.CreditorInfoActivity.class);
        TextView name = creditor.findViewById(R.id.creditor_info_name);
        // The creditor screen loads on its own; once the name shows, the amount is checked
        // directly.
        assertTrue(await(() -> "王**".equals(name.getText().toString())));
        assertEquals("¥1500.00", ((TextView) creditor.findViewById(R.id.creditor_info_money)).getText().toString());

        click(creditor.findViewById(R.id.creditor_info_contract));
        // The contract tap starts an ACTION_VIEW intent rather than a screen of the app; its data
        // string is a URL.
        Intent contract = shadowOf(creditor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contract.getAction());
        // A real HTTP connection fetches that URL; the response must be a PDF both by content type
        // and by its first four bytes, and try-with-resources closes the stream.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(contract.getDataString()).openConnection();
        assertEquals("application/pdf", c.getContentType());
        try (java.io.InputStream in = c.getInputStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }
}
