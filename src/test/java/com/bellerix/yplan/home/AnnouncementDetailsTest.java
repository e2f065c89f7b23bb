/*
 * Starts BackendServer with a freshly reset Store and opens the announcement details screen with a
 * stored announcement's id as the "id" extra. It then checks that the title and date views show
 * that record's fields. The title is read only after await sees it non-empty, because the text
 * arrives from the backend after setup.
 */
package com.bellerix.yplan.home;

import static org.junit.Assert.assertEquals;
import static com.bellerix.yplan.setting.AccountTestSupport.await;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.BackendServer;
import stub.server.Store;

/** Reading one official announcement: the page asks the stand-in for it by id and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailsTest {

    @Test
    public void showsTheAnnouncementItWasOpenedFor() {
        BackendServer.start();
        Store store = Store.reset();
        // Index 1 is the second stored row, so the reset store must hold at least two
        // announcements or get throws.
        Map<String, Object> notice = store.table("announcements").all().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialAnnouncementDetailsActivity.class)
                .putExtra("id", String.valueOf(notice.get("id")));
        OfficialAnnouncementDetailsActivity activity =
                Robolectric.buildActivity(OfficialAnnouncementDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_content_title);
        // await returns whether the condition came true, so a timeout fails here instead of
        // showing up as a confusing mismatch below.
        assertTrue(await(() -> title.getText().length() > 0));
        assertEquals(notice.get("title"), title.getText().toString());
        assertEquals(notice.get("date"), ((TextView) activity.findViewById(R.id.tv_top_time)).getText().toString());
    }
}
