/*
 * Opens the generic web page with a url and title and checks that it loads the address as given,
 * hands foreign links to the system, and that its "discovery" bridge sets the header title and
 * closes the page.
 */
package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The generic web page a Home / Invest / Discovery banner or floating ad opens ("url", "title").
 */
@RunWith(RobolectricTestRunner.class)
public class OtherWebviewTest extends WebTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void bannerPageLoadsAndItsBridgeSetsTheTitleAndCloses() throws Exception {
        String url = "https://www.app.example/appwebc/index.php/App/other/about";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherWebviewActivity.class)
                .putExtra("url", url).putExtra("title", "关于我们");
        OtherWebviewActivity a = Robolectric.buildActivity(OtherWebviewActivity.class, intent).setup().get();
        // No token or query is added here, unlike the push and guide pages.
        assertEquals(url, loadedUrl(a, R.id.stable_webview));
        assertTrue(fetch(url).contains("other about"));
        keepsOnlyOwnSiteLinks(a, R.id.stable_webview, "https://www.app.example/appwebc/index.php/App/other/guide");

        // This page's updateTitle takes one argument; js matches the bridge method by name and
        // argument count, so the four-argument form used elsewhere would not be found.
        js(a, R.id.stable_webview, "discovery", "updateTitle", "平台介绍");
        assertTrue(await(() -> "平台介绍".contentEquals(((TextView) a.findViewById(R.id.tv_header_title)).getText())));
        js(a, R.id.stable_webview, "discovery", "back");
        assertTrue(a.isFinishing());
    }
}
