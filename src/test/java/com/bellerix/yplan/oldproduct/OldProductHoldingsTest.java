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

    /** Brings the list's first holding (after its header) into view and returns its row. */
    static View firstRow(Activity screen) {
        com.bellerix.yplan.widget.PullRecyclerView list = screen.findViewById(R.id.recycle);
        View root = screen.getWindow().getDecorView();
        assertTrue(await(() -> list.getRefreshableView().getAdapter().getItemCount() > 2));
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
    HistroryActivity historyFromMine() {
        startLoggedIn();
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
        HistroryActivity history = historyFromMine();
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
}
