/*
 * Opens the newbie guide page with url and title extras and checks its token-bearing address, its
 * share button, and the kefu and buy calls of its "novice" bridge.
 */
package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.web.NoviceWebViewActivity;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The newbie guide page with its "novice" bridge, opened from Home's "learn about the platform"
 * entry ("url", "title").
 */
@RunWith(RobolectricTestRunner.class)
public class NoviceWebPageTest extends WebTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void aboutPageSharesAndItsBridgeBuysAndCallsService() throws Exception {
        String about = "https://www.lender.example/appwebc/App/other/about";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoviceWebViewActivity.class)
                .putExtra("url", about).putExtra("title", "了解示例");
        NoviceWebViewActivity a = Robolectric.buildActivity(NoviceWebViewActivity.class, intent).setup().get();
        // Unlike the push pages, this page adds the token as a path segment, /mm/ followed by the
        // token, not as a query.
        assertEquals(about + "/mm/" + user.token, loadedUrl(a, R.id.novice_webview));
        assertTrue(fetch(loadedUrl(a, R.id.novice_webview)).contains(user.username));
        keepsOnlyOwnSiteLinks(a, R.id.novice_webview, "https://www.lender.example/appwebc/App/other/guide");

        // The share button is visible from the start, and clicking it shows the share dialog at
        // once, with no wait.
        View share = a.findViewById(R.id.discovery_right_btn);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        js(a, R.id.novice_webview, "novice", "kefu");
        assertEquals(ContactUsActivity.class.getName(), next(a).getComponent().getClassName());
        // buy takes the product id as a string, passes it on unchanged as productId, and finishes
        // the guide page, which is checked right after without waiting.
        js(a, R.id.novice_webview, "novice", "buy", "12");
        Intent buy = next(a);
        assertEquals(RapidinvestmentdetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("12", buy.getStringExtra("productId"));
        assertTrue(a.isFinishing());
    }
}
