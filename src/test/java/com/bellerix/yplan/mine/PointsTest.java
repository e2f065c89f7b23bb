/*
 * Covers MyPointsActivity. One test seeds points rows and the user's points balance, reads the
 * list's header and first row, and follows the shop button. The other tests script pointsList
 * replies with StandInUser.answerPages and always call StandInUser.restart in finally, whatever
 * the outcome. The last test hands the whole refused-load scenario to a shared StandInUser
 * assertion.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.DiscoveryMarketActivity;
import com.bellerix.yplan.activity.mine.MyPointsActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.Response;

/** Job: view the points record (Mine -> 积分) and go to the points shop. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void listsEarnedAndSpentPointsAndOpensTheShop() {
        StandInUser s = new StandInUser();
        // Two rows are seeded: +120 earned on 2026-12-01 and -20 spent on 2026-12-02.
        s.store.table("points").insert(Response.map("user", s.user.phone, "name", "投资奖励", "money", 120, "time", "2026-12-01 10:00:00"));
        s.store.table("points").insert(Response.map("user", s.user.phone, "name", "积分兑换", "money", -20, "time", "2026-12-02 10:00:00"));
        s.user.extra.put("points", 100);
        Intent intent = StandInUser.openFromMine(R.id.ll_jifen);
        MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // jifen sits inside a list row, so once it exists at least one row is bound.
        StandInUser.idleUntil(() -> list.findViewById(R.id.jifen) != null);
        assertEquals("100", ((TextView) list.findViewById(R.id.my_point)).getText().toString());
        // The row findViewById reaches first is the later-dated 积分兑换 row with -20.
        assertEquals("积分兑换", ((TextView) list.findViewById(R.id.textView30)).getText().toString());
        assertEquals("-20", ((TextView) list.findViewById(R.id.jifen)).getText().toString());
        // my_point and yue both show the user's points value of 100, yue with the 积分余额: prefix.
        assertEquals("积分余额:100", ((TextView) list.findViewById(R.id.yue)).getText().toString());

        AccountTestSupport.click(activity.findViewById(R.id.goshop));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscoveryMarketActivity.class.getName(), shop.getComponent().getClassName());
        // The shop URL carries the token after dz, and the user id directly after the literal
        // "sign".
        assertEquals("https://www.shop.example/index.php/Mobile/User/login/dz/" + s.user.token + "/weixin/0/sign/sign" + s.user.id,
                shop.getStringExtra("url"));
    }

    @Test
    public void aLaterPageWithNoListEndsTheList() {
        new StandInUser();
        // The first page has one row; the second has integral but no data_list. The counter that
        // answerPages returns is passed to the shared assertion.
        AtomicInteger later = StandInUser.answerPages("pointsList", Response.map("integral", "120", "data_list", List.of(Response.map(
                "fundflow", "投资奖励", "money", 120, "type", "1", "time", "2026-12-01 10:00:00", "balance", "120", "integral", "120"))),
                Response.map("integral", "120")); // page 2 has no list
        try {
            MyPointsActivity activity = Robolectric.setupActivity(MyPointsActivity.class);
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            StandInUser.idleUntil(() -> adapter.getData().size() == 1);
            list.scrollToPosition(adapter.getItemCount() - 1); // its end asks for page 2
            StandInUser.assertLaterPageWithNoListEndsTheList(adapter, later);
        } finally {
            StandInUser.restart();
        }
    }

    @Test
    public void aRowWhoseMoneyHasCentsIsListed() {
        new StandInUser();
        // money is sent as the string "12.50", not as an integer like in the first test.
        StandInUser.answerPages("pointsList", Response.map("integral", "12.50", "data_list", List.of(Response.map(
                "fundflow", "投资奖励", "money", "12.50", "type", "1", "time", "2026-12-01 10:00:00", "balance", "12.50", "integral", "12.50"))),
                Response.map("integral", "12.50"));
        try {
            MyPointsActivity activity = Robolectric.setupActivity(MyPointsActivity.class);
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            StandInUser.idleUntil(() -> list.findViewById(R.id.jifen) != null);
            // A positive amount is shown with a leading "+", and its cents are kept.
            assertEquals("+12.50", ((TextView) list.findViewById(R.id.jifen)).getText().toString());
        } finally {
            StandInUser.restart();
        }
    }

    @Test
    public void aRefusedLoadEndsTheRefresh() {
        // The shared helper builds this activity and runs the refused-load check itself.
        StandInUser.assertRefusedLoadEndsTheRefresh(MyPointsActivity.class);
    }
}
