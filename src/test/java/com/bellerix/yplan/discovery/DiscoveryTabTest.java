package com.bellerix.yplan.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Discovery tab reached from MainActivity's tab bar: its articles and hot-topic zones from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest extends AccountTestSupport {

    @Test
    public void showsArticlesAndHotTopics() {
        startLoggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.discovery_layout));
        // The tab asks for its data 500 ms after its view is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        RecyclerView articles = main.findViewById(R.id.recycler_view);
        RecyclerView zones = main.findViewById(R.id.recycler_view_header);
        assertTrue(await(() -> articles.getAdapter().getItemCount() > 0));
        assertEquals(3, articles.getAdapter().getItemCount());
        assertEquals(2, zones.getAdapter().getItemCount());
    }
}
