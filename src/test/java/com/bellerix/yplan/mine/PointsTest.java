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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Response;

/** Job: view the points record (Mine -> 积分) and go to the points shop. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void listsEarnedAndSpentPointsAndOpensTheShop() {
        StandInUser s = new StandInUser();
        s.store.table("points").insert(Response.map("user", s.user.phone, "name", "投资奖励", "money", 120, "time", "2026-12-01 10:00:00"));
        s.store.table("points").insert(Response.map("user", s.user.phone, "name", "积分兑换", "money", -20, "time", "2026-12-02 10:00:00"));
        s.user.extra.put("points", 100);
        Intent intent = StandInUser.openFromMine(R.id.ll_jifen);
        MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInUser.idleUntil(() -> list.findViewById(R.id.jifen) != null);
        assertEquals("100", ((TextView) list.findViewById(R.id.my_point)).getText().toString());
        assertEquals("积分兑换", ((TextView) list.findViewById(R.id.textView30)).getText().toString());
        assertEquals("-20", ((TextView) list.findViewById(R.id.jifen)).getText().toString());
        assertEquals("积分余额:100", ((TextView) list.findViewById(R.id.yue)).getText().toString());

        AccountTestSupport.click(activity.findViewById(R.id.goshop));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscoveryMarketActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://www.shop.example/index.php/Mobile/User/login/dz/" + s.user.token + "/weixin/0/sign/sign" + s.user.id,
                shop.getStringExtra("url"));
    }
}
