package com.bellerix.yplan.oldproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.HistroryActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunRecordInfoNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoPurchasedProductNewActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs: the old products' holdings from Mine's 历史资产, a holding's detail and its expiry handling. */
@RunWith(RobolectricTestRunner.class)
public class OldProductHoldingsTest extends AccountTestSupport {

    /** The activity the given screen started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started.toString(), started.getComponent());
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** The first view with this id under root that reacts to a tap. */
    static View tappable(View root, int id) {
        if (root.getId() == id && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = tappable(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Like await, but lets the main looper's clock run on. */
    static boolean settle(java.util.function.BooleanSupplier condition) {
        com.bellerix.yplan.mine.StandInUser.idleUntil(condition);
        return condition.getAsBoolean();
    }

    /** Brings the list's first holding (after its header) into view and returns its row. */
    static View firstRow(Activity screen) {
        com.bellerix.yplan.widget.PullRecyclerView list = screen.findViewById(R.id.recycle);
        View root = screen.getWindow().getDecorView();
        // Some lists make their first request a moment after they open: the clock runs on meanwhile.
        assertTrue(settle(() -> list.getRefreshableView().getAdapter().getItemCount() > 2));
        list.getRefreshableView().scrollToPosition(1);
        assertTrue(await(() -> tappable(root, R.id.dingcun_record_item_layout) != null));
        return tappable(root, R.id.dingcun_record_item_layout);
    }

    /** True when some TextView under root shows exactly text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Mine tab, its 历史资产 row, and the history screen with the stand-in's amounts. */
    HistroryActivity historyFromMine(boolean privilegeLocked) {
        startLoggedIn();
        // A user whose 特权金 is locked as 新手宝 gets its holdings from the 特权金 row.
        if (privilegeLocked) user.extra.put("old.privilegeLock", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.assets_layout));
        assertTrue(await(() -> main.findViewById(R.id.rl_lishi) != null));
        click(main.findViewById(R.id.rl_lishi));
        HistroryActivity history = next(main, HistroryActivity.class);
        TextView deposit = history.findViewById(R.id.assetall_dingcun_money);
        assertTrue(await(() -> "¥3000.00".equals(deposit.getText().toString())));
        return history;
    }

    @Test
    public void historyFromMineLeadsToTheDepositHoldingsAndADetail() {
        HistroryActivity history = historyFromMine(false);
        assertEquals("¥1000.00", ((TextView) history.findViewById(R.id.assetall_huoqi_money)).getText().toString());
        assertEquals("¥3000.00", ((TextView) history.findViewById(R.id.assetall_freedingcun_money)).getText().toString());
        assertEquals("¥200.00", ((TextView) history.findViewById(R.id.assetall_privilege_money)).getText().toString());

        click(history.findViewById(R.id.asset_dingcun_btn));
        DingcunbaoPurchasedProductNewActivity holdings = next(history, DingcunbaoPurchasedProductNewActivity.class);
        View row = firstRow(holdings);
        assertTrue(shows(holdings.getWindow().getDecorView(), "定存宝90天"));
        row.performClick();
        DingcunRecordInfoNewActivity detail = next(holdings, DingcunRecordInfoNewActivity.class);
        View shown = detail.getWindow().getDecorView();
        assertTrue(await(() -> shows(shown, "定存宝90天")));
        assertTrue(shows(shown, "¥3000.00"));
        assertTrue(shows(shown, "本金和收益转到余额"));
    }

    /** The list of the action sheet showing last. */
    static android.widget.ListView sheetList() {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.flyco.dialog.widget.ActionSheetDialog && sheet.isShowing());
        return first(sheet.getWindow().getDecorView(), android.widget.ListView.class);
    }

    /** The direct child of group with this id. */
    static View first(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) if (group.getChildAt(i).getId() == id) return group.getChildAt(i);
        return null;
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The borrowers of the creditor list on screen (the list's rows, between its pull header and footer). */
    static java.util.List<String> creditorNames(Activity screen) {
        android.widget.ListView list = first(screen.getWindow().getDecorView(), android.widget.ListView.class);
        assertTrue(await(() -> list.getAdapter().getCount() > 2));
        com.bellerix.yplan.adapter.DingcunCreditorAdapter rows = (com.bellerix.yplan.adapter.DingcunCreditorAdapter)
                ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : rows.getItems()) names.add(((com.bellerix.yplan.model.DingcunCreditorItem) item).getRealName());
        return names;
    }

    @Test
    public void xinshouHoldingChangesItsExpiryHandlingAndListsItsCreditors() {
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

        click(detail.findViewById(R.id.rl_expire));
        android.widget.ListView options = sheetList();
        assertEquals("本金复投", ((android.widget.Adapter) options.getAdapter()).getItem(1));
        options.performItemClick(null, 1, 1);
        assertTrue(await(() -> "本金复投".equals(mode.getText().toString())));
        assertEquals("到期方式修改成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        Map<String, Object> kept = ((java.util.List<Map<String, Object>>) user.extra.get("old.xinshou.holdings")).get(0);
        assertEquals("1", kept.get("expireMode"));

        try {
            Thread.sleep(1000); // the creditor list asks only a second after the last such request
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(detail.findViewById(R.id.rl_creditor));
        com.bellerix.yplan.activity.oldproduct.XinshouCreditorActivity creditors =
                next(detail, com.bellerix.yplan.activity.oldproduct.XinshouCreditorActivity.class);
        assertEquals(java.util.Arrays.asList("王**", "李**"), creditorNames(creditors));
    }

    @Test
    public void freeDepositDetailLeadsToACreditorAndItsContract() throws Exception {
        HistroryActivity history = historyFromMine(false);
        click(history.findViewById(R.id.assets_freedingcun_btn));
        com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity holdings =
                next(history, com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity.class);
        // Its first load is a delayed setRefreshing(true), which the served PullToRefresh 2.1.1 only
        // shows (it calls no refresh listener): the user picks 已退出, then 持有中 again.
        // (The screen's own tab row, its sort bar, not the copy in the list's header.)
        ViewGroup screen = holdings.findViewById(R.id.sort);
        click(first(screen, R.id.txt_screen3));
        try {
            Thread.sleep(300); // with click's 350 ms, past the tabs' 500 ms tap guard
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(first(screen, R.id.txt_screen1));
        View row = firstRow(holdings);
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
        assertTrue(await(() -> "王**".equals(name.getText().toString())));
        assertEquals("¥1500.00", ((TextView) creditor.findViewById(R.id.creditor_info_money)).getText().toString());

        click(creditor.findViewById(R.id.creditor_info_contract));
        Intent contract = shadowOf(creditor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contract.getAction());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(contract.getDataString()).openConnection();
        assertEquals("application/pdf", c.getContentType());
        try (java.io.InputStream in = c.getInputStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }
}
