package com.bellerix.yplan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tab MainActivity opens first: banners, products and the pushed notices from the stand-in. */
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
        List<Map<String, Object>> push = store.table("push").all();
        assertEquals(push.size(), flipper.getChildCount());
        assertEquals(push.get(push.size() - 1).get("title"),
                ((TextView) flipper.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertTrue(products.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_banner_pager).getVisibility());
    }
}
