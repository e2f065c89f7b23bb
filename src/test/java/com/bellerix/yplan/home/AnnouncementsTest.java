/*
 * Exercises the official-announcement list and history screens against BackendServer under
 * Robolectric. The first test follows the Home notice bar to the list, a row to its details and
 * the end-of-list footer to the history. The others stop the backend or script its page answers.
 * They check that a failed or empty later page ends the loading and refresh spinners, ends the
 * list, or is asked for again. Each test that stops or scripts the backend restores it in a
 * finally block, so a failed assertion does not leave the next test without a server.
 */
package com.bellerix.yplan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.mine.MessageRecordActivity;
import com.bellerix.yplan.fragment.home.HomenewFragment;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import stub.server.Response;

/**
 * Official announcements: Home's notice bar opens the list (from the stand-in, newest first); a row
 * opens its details; the footer shown once the list ends opens the history announcements.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest extends AccountTestSupport {

    /** The row at this adapter position as the list's adapter makes and binds it. */
    private static View bound(RecyclerView list, int position) {
        // Creating and binding a holder directly yields the row even if the RecyclerView has not
        // laid it out; the position is an adapter position, so header rows count.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The screen `from` started (AccountTestSupport.next), with the clock run on a second. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        T shown = next(from, screen);
        // Advancing the main looper by a second lets delayed posts run; next only returns the
        // started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its pull-to-refresh starts the load
        return shown;
    }

    @Test
    public void noticeBarOpensTheListItsRowsAndTheHistory() {
        startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Half a second covers the delay before the Home tab's first pull-to-refresh, which is
        // posted 400 ms after its view is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The Home fragment's root is found by type; if none is attached, tab stays null and the
        // findViewById below throws.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomenewFragment) tab = f.getView();
        }
        ViewFlipper notices = tab.findViewById(R.id.filpper);
        assertTrue(await(() -> notices.getChildCount() > 0));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Started activities were drained just before, so the next one read is the screen this
        // click opens.
        click(tab.findViewById(R.id.home_notice));
        OfficialAnnouncementActivity list = opened(main, OfficialAnnouncementActivity.class);

        List<Map<String, Object>> rows = store.table("announcements").all();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recycler.getAdapter();
        assertTrue(await(() -> adapter.getData().size() == rows.size()));

        // getHeaderLayoutCount is the adapter position of the first data row; the list is newest
        // first, so this row is the store's last one, which the id check below relies on.
        bound(recycler, adapter.getHeaderLayoutCount()).performClick();
        OfficialAnnouncementDetailsActivity details = opened(list, OfficialAnnouncementDetailsActivity.class);
        assertEquals(String.valueOf(rows.get(rows.size() - 1).get("id")), details.getIntent().getStringExtra("id"));

        // The list shows its end, which asks for page 2; that is empty, so the list ends with its footer.
        assertTrue(await(() -> adapter.getFooterLayoutCount() == 1));
        // The footer is the adapter's last item; findViewHolderForAdapterPosition returns null for
        // a row not laid out, so this relies on the short list being fully on screen.
        RecyclerView.ViewHolder footer = recycler.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        ((ViewGroup) footer.itemView).getChildAt(0).performClick();
        MessageRecordActivity history = opened(list, MessageRecordActivity.class);
        RecyclerView historyList = history.findViewById(R.id.message_listview);
        assertTrue(await(() -> historyList.getAdapter() != null && historyList.getAdapter().getItemCount() >= rows.size()));
    }

    @Test
    public void historyPageTwoWithTheServerUnreachableEndsItsLoading() {
        startLoggedIn();
        // Twelve extra rows on top of the seeded ones give a full first page of 10 and a second
        // page, so reaching the end asks for more.
        for (int i = 1; i <= 12; i++) { // more than a page (10)
            store.table("announcements").insert(Map.of("title", "公告" + i, "content", "内容" + i, "date", "2026-12-13"));
        }
        MessageRecordActivity history = Robolectric.setupActivity(MessageRecordActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its pull-to-refresh loads page 1
        RecyclerView list = history.findViewById(R.id.message_listview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(await(() -> adapter.getData().size() == 10));
        // Stopped only after page 1 has landed, so that only the page-2 request fails.
        BackendServer.stop();
        try {
            list.scrollToPosition(adapter.getItemCount() - 1); // its end asks for page 2
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(adapter.isLoading()); // else the footer spins and no page loads again
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void historyRefreshWithTheServerUnreachableEnds() {
        startLoggedIn();
        // Stopped before the screen exists, so its very first refresh fails.
        BackendServer.stop();
        try {
            MessageRecordActivity history = Robolectric.setupActivity(MessageRecordActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its pull-to-refresh asks for page 1
            assertTrue(await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
            SmartRefreshLayout refresh = history.findViewById(R.id.refreshLayout);
            // Waits for the header to return to None; the assertion after it reports the failure
            // if that never happens.
            com.bellerix.yplan.mine.StandInUser.idleUntil(() -> refresh.getState() == RefreshState.None);
            assertEquals(RefreshState.None, refresh.getState()); // else the header spins on
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void aLaterPageWithNoListEndsTheList() {
        startLoggedIn();
        // The first answer to getAnnouncementPage lists one announcement and the second is an
        // empty map. The returned counter must be above zero before the footer is trusted, so the
        // wait covers the later page too.
        AtomicInteger later = com.bellerix.yplan.mine.StandInUser.answerPages("getAnnouncementPage", Response.map("announcementList", List.of(
                Response.map("id", 1, "title", "关于平台系统升级的公告", "description", "平台将于周日凌晨进行系统升级", "date", "2026-12-01"))),
                Response.map()); // page 2 has no list
        try {
            OfficialAnnouncementActivity list = Robolectric.setupActivity(OfficialAnnouncementActivity.class);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
            com.bellerix.yplan.mine.StandInUser.idleUntil(() -> later.get() > 0 && adapter.getFooterLayoutCount() == 1);
            assertEquals(1, adapter.getFooterLayoutCount()); // the list ends with its footer to the history
            // One row: the page without a list adds nothing and does not clear page 1.
            assertEquals(1, adapter.getData().size());
        } finally {
            com.bellerix.yplan.mine.StandInUser.restart();
        }
    }

    @Test
    public void aLaterPageThatFailedIsAskedForAgain() {
        startLoggedIn();
        // The returned list is handed, with the recycler, to assertRefusedPageAskedAgain, which
        // checks that the refused later page is requested again.
        List<Integer> asked = com.bellerix.yplan.mine.StandInUser.refuseOneLaterPage("getAnnouncementPage", "page", 1);
        try {
            OfficialAnnouncementActivity list = Robolectric.setupActivity(OfficialAnnouncementActivity.class);
            com.bellerix.yplan.mine.StandInUser.assertRefusedPageAskedAgain(list.findViewById(R.id.recycler_view), asked);
        } finally {
            com.bellerix.yplan.mine.StandInUser.restart();
        }
    }
}
