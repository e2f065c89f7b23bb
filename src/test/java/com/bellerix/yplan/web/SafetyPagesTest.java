/*
 * Walks the safety page chain: the safety page loads with the user's token, its "novice" bridge
 * opens the bank-depository page, whose "discovery" bridge opens a second-level page with a
 * "safety" bridge. Two more tests check that the depository page unregisters its share receiver
 * when destroyed and that the safety page waits for a network before loading.
 */
package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.SafeAssuranceSecondWebActivity;
import com.bellerix.yplan.activity.web.SafeAssuranceWebActivity;
import com.bellerix.yplan.activity.web.SafetyAssuranceActivity;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The platform safety page (opened from Home / Mine with no extras), the bank-depository page its
 * "novice" bridge opens, and the second-level page that page's bridge opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyPagesTest extends WebTestSupport {

    /**
     * Ends in /mm/, so the safety page's address is this followed directly by the token.
     */
    private static final String SAFETY = "https://www.finance-portal.example/appwebc/index.php/App/platform/safety/mm/";
    private static final String YHCG = "https://www.finance-portal.example/appwebc/index.php/app/other/yhcg";

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void safetyPageOfTheUserLeadsToTheDepositoryPageAndItsSecondLevel() throws Exception {
        SafetyAssuranceActivity a = Robolectric.setupActivity(SafetyAssuranceActivity.class);
        String url = loadedUrl(a, R.id.safety_assurance_webview);
        assertEquals(SAFETY + user.token, url);
        assertTrue(fetch(url).contains(user.username));

        js(a, R.id.safety_assurance_webview, "novice", "updateTitle", "安全保障");
        assertTrue(await(() -> "安全保障".contentEquals(((TextView) a.findViewById(R.id.head)).getText())));
        // Runs before getInfo so the view intent it pops is not confused with the depository
        // screen's intent.
        keepsOnlyOwnSiteLinks(a, R.id.safety_assurance_webview, YHCG);

        js(a, R.id.safety_assurance_webview, "novice", "getInfo", YHCG, "银行存管");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SafeAssuranceWebActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so only an extra explicitly set false passes.
        assertFalse(next.getBooleanExtra("money_flow", true));

        SafeAssuranceWebActivity b = Robolectric.buildActivity(SafeAssuranceWebActivity.class, next).setup().get();
        // The depository page loads the address from the bridge call as given and takes its header
        // text from the title argument.
        assertEquals(YHCG, loadedUrl(b, R.id.saftassurance_webview));
        assertEquals("银行存管", ((TextView) b.findViewById(R.id.home_webview_header_title)).getText().toString());
        fetch(YHCG);

        // With 1 as the second argument, updateTitle also shows the share button, which the check
        // waits for.
        js(b, R.id.saftassurance_webview, "discovery", "updateTitle", "存管说明", 1, 0, "");
        assertTrue(await(() -> b.findViewById(R.id.product_share_btn).getVisibility() == View.VISIBLE));
        assertEquals("存管说明", ((TextView) b.findViewById(R.id.home_webview_header_title)).getText().toString());

        js(b, R.id.saftassurance_webview, "discovery", "share", "存管", "https://www.finance-portal.example/a.png", YHCG, "资金安全");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));

        js(b, R.id.saftassurance_webview, "discovery", "getInfo", SAFETY, "细则");
        // Popped before the next link check, which takes the following started intent as the
        // handed-off view.
        Intent third = shadowOf(b).getNextStartedActivity();
        assertEquals(SafeAssuranceSecondWebActivity.class.getName(), third.getComponent().getClassName());
        // The second-level page receives the address without the token and loads it unchanged.
        assertEquals(SAFETY, third.getStringExtra("url"));
        keepsOnlyOwnSiteLinks(b, R.id.saftassurance_webview, SAFETY + user.token);
        SafeAssuranceSecondWebActivity c = Robolectric.buildActivity(SafeAssuranceSecondWebActivity.class, third).setup().get();
        assertEquals(SAFETY, loadedUrl(c, R.id.saftassurance_webview));
        // The second-level page registers its bridge as safety, unlike the two pages before it.
        js(c, R.id.saftassurance_webview, "safety", "updateTitle", "风控细则", 0, 0, "");
        assertTrue(await(() -> "风控细则".contentEquals(((TextView) c.findViewById(R.id.home_webview_header_title)).getText())));
        keepsOnlyOwnSiteLinks(c, R.id.saftassurance_webview, YHCG);
    }

    @Test
    public void theDepositoryPageLeavesNoShareReceiverOnceClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeAssuranceWebActivity.class).putExtra("url", YHCG).putExtra("title", "银行存管");
        // Creating and destroying the page must leave no receiver for the share action registered
        // with the application.
        Robolectric.buildActivity(SafeAssuranceWebActivity.class, intent).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("share")).isEmpty());
    }

    @Test
    public void offlineTheSafetyPageShowsTheNoNetworkLayerAndLoadsOnATapOnceOnline() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the page shows its no-network layer, hides the web view and loads
        // nothing, so the last loaded address is null.
        shadowOf(cm).setActiveNetworkInfo(null);
        SafetyAssuranceActivity a = Robolectric.setupActivity(SafetyAssuranceActivity.class);
        View layer = a.findViewById(R.id.net_unuseable_layout);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.safety_assurance_webview).getVisibility());
        assertNull(loadedUrl(a, R.id.safety_assurance_webview));

        shadowOf(cm).setActiveNetworkInfo(online);
        Thread.sleep(350); // xUtils drops a click within 300 ms of the one before
        // Tapping the layer once online hides it and loads the same token-bearing address as a
        // normal start.
        layer.performClick();
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals(SAFETY + user.token, loadedUrl(a, R.id.safety_assurance_webview));
    }
}
