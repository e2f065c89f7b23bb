package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RecommentRecordActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.Response;
import stub.server.Store;

/** Job: referral records, switching from friends who invested to those who have not. */
@RunWith(RobolectricTestRunner.class)
public class ReferralRecordTest {

    @Test
    public void theNotInvestedTabListsTheReferredFriend() {
        StandInUser s = new StandInUser();
        Store.User friend = s.store.addUser("13900000008", "abc123");
        friend.referrer = s.user.phone; // as registering with the user's referral code keeps it (RegisterTest)
        RecommentRecordActivity activity = Robolectric.buildActivity(RecommentRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommentRecordActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recommend_record_listview);
        // The first load starts 400 ms after the screen opens; the tab is tapped once its answer (nobody) shows.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        StandInUser.idleUntil(() -> refresh.getState() == RefreshState.None && list.getChildCount() > 0); // the empty view
        assertEquals(null, list.findViewById(R.id.recommend_item_userinfo_name)); // nobody invested yet

        AccountTestSupport.click(activity.findViewById(R.id.uninvestmented_btn));
        StandInUser.idleUntil(() -> list.findViewById(R.id.recommend_item_userinfo_name) != null);
        assertEquals("139****0008", ((TextView) list.findViewById(R.id.recommend_item_userinfo_name)).getText().toString());
        // The list asks for page 2 once page 1 shows; its answer (none) ends the loading before the
        // screen is left, so no request of this screen is still under way when the next test starts.
        StandInUser.idleUntil(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
    }

    @Test
    public void aLaterPageWithNoListEndsTheList() {
        new StandInUser();
        AtomicInteger later = StandInUser.answerPages("lists", Response.map("dataList", List.of(Response.map("username", "139****0008",
                "avatar", "", "created", "2026-12-01")), "pageNum", 1), Response.map("pageNum", 2)); // page 2 has no list
        try {
            RecommentRecordActivity activity = Robolectric.setupActivity(RecommentRecordActivity.class);
            RecyclerView list = activity.findViewById(R.id.recommend_record_listview);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            StandInUser.assertLaterPageWithNoListEndsTheList(adapter, later);
        } finally {
            StandInUser.restart();
        }
    }

    @Test
    public void aRefusedLoadEndsTheRefresh() {
        StandInUser.assertRefusedLoadEndsTheRefresh(RecommentRecordActivity.class);
    }
}
