package com.bellerix.yplan.oldproduct;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.HistroryActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.robolectric.RuntimeEnvironment;

/** The old-product tests' start: Mine -> 历史资产 as a logged-in user, and the screens they go on to. */
abstract class OldProductTestSupport extends AccountTestSupport {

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
        HistroryActivity history = fromMineTab(R.id.rl_lishi, HistroryActivity.class);
        TextView deposit = history.findViewById(R.id.assetall_dingcun_money);
        assertTrue(await(() -> "¥3000.00".equals(deposit.getText().toString())));
        return history;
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

}
