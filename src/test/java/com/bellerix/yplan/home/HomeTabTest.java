/*
 * Starts MainActivity under Robolectric for a logged-in user and checks the Home tab's banner
 * pager, product list and notice flipper against the Store, including the notice a tap opens. A
 * second test adds an announcement, then pauses and resumes the activity. It checks that the
 * flipper reloads with the new notice and repeats none of the earlier ones.
 */
package com.bellerix.yplan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tab MainActivity opens first: banners, products and the announcements' notice bar from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AccountTestSupport {

    @Test
    public void showsBannersProductsAndNotices() {
        startLoggedIn();
        // The pull-to-refresh that loads the tab first asks for the storage permission.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tab's data comes with the pull-to-refresh it starts 400 ms after its view is made.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ViewFlipper flipper = main.findViewById(R.id.filpper);
        RecyclerView products = main.findViewById(R.id.home_mainLayout_recycle);
        assertTrue(await(() -> flipper.getChildCount() > 0 && products.getAdapter() != null));
        // The notices are the announcements, newest first; a tap opens the one shown.
        List<Map<String, Object>> notices = store.table("announcements").all();
        // The store lists oldest first, so its last row is the newest, which the flipper shows as
        // its first child.
        Map<String, Object> newest = notices.get(notices.size() - 1);
        // One flipper child per stored announcement: none dropped and none repeated.
        assertEquals(notices.size(), flipper.getChildCount());
        assertEquals(newest.get("title"), ((TextView) flipper.getChildAt(0).findViewById(R.id.text)).getText().toString());
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        // The drain just before leaves only this click's Intent; the flipper opens the notice it
        // is showing, which is the first one here.
        flipper.performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(OfficialAnnouncementDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(newest.get("id")), opened.getStringExtra("id"));
        assertTrue(products.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_banner_pager).getVisibility());
    }

    @Test
    public void aSecondLoadShowsEachNoticeOnce() {
        startLoggedIn();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A controller is kept instead of calling setupActivity so that the same activity can be
        // paused and resumed later.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ViewFlipper flipper = controller.get().findViewById(R.id.filpper);
        assertTrue(await(() -> flipper.getChildCount() > 0));
        // Added after the first load, so it can only appear through the reload.
        store.table("announcements").insert(stub.server.Response.map("title", "春节假期安排公告", "description", "春节假期安排",
                "content", "春节期间正常服务。", "date", "2026-12-20"));
        // Leaving the app and coming back loads the tab again (a second later: requests keep 1 s apart).
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        controller.pause().resume();
        assertTrue(await(() -> {
            for (int i = 0; i < flipper.getChildCount(); i++)
                if ("春节假期安排公告".equals(((TextView) flipper.getChildAt(i).findViewById(R.id.text)).getText().toString())) return true;
            return false;
        }));
        // The count must equal the store's, now one higher; a reload that appended instead of
        // replacing would give twice the old count plus one.
        assertEquals(store.table("announcements").all().size(), flipper.getChildCount());
    }
}
