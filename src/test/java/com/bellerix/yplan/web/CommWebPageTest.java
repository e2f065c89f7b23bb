/*
 * Opens CommWebviewActivity with the "url" and "title" extras and drives its "baseweb" JavaScript
 * bridge through the js helper. It checks the header title, the service action sheet, the started
 * record screen and the finish. The second test calls the web view client's page-started and
 * page-finished callbacks back to back, then idles the main looper. It then checks that the
 * loading dialog is not left showing.
 */
package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.flyco.dialog.widget.ActionSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The common web page with its "baseweb" bridge, opened from the points rule entry ("url", "title").
 */
@RunWith(RobolectricTestRunner.class)
public class CommWebPageTest extends WebTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void commonPageTitlesOffersServiceAndOpensTheTransferRecord() throws Exception {
        String rule = "https://www.app-service.example/appwebc/index.php/App/Store/rule";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebviewActivity.class)
                .putExtra("url", rule).putExtra("title", "积分规则");
        CommWebviewActivity a = Robolectric.buildActivity(CommWebviewActivity.class, intent).setup().get();
        // The web view must load the url extra as given; the page is then fetched and its links
        // checked with the support helpers.
        assertEquals(rule, loadedUrl(a, R.id.stable_webview));
        fetch(rule);
        keepsOnlyOwnSiteLinks(a, R.id.stable_webview, "https://www.app-service.example/appwebc/index.php/App/Store/index");
        TextView title = a.findViewById(R.id.tv_header_title);
        assertEquals("积分规则", title.getText().toString());

        // updateTitle replaces the header text set from the "title" extra, and the change is
        // awaited.
        js(a, R.id.stable_webview, "baseweb", "updateTitle", "积分说明");
        assertTrue(await(() -> "积分说明".contentEquals(title.getText())));
        js(a, R.id.stable_webview, "baseweb", "kefu");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog));

        // tiaozhaiquan with "7" starts ScatteredRecordInfoActivity carrying "id" = "7".
        js(a, R.id.stable_webview, "baseweb", "tiaozhaiquan", "7");
        Intent record = next(a);
        assertEquals(ScatteredRecordInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("7", record.getStringExtra("id"));
        // back finishes the page straight away, since finishing is checked without waiting.
        js(a, R.id.stable_webview, "baseweb", "back");
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPageThatFinishesBeforeItsLoadingDialogShowsLeavesNoDialogUp() {
        String rule = "https://www.app-service.example/appwebc/index.php/App/Store/rule";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebviewActivity.class)
                .putExtra("url", rule).putExtra("title", "积分规则");
        CommWebviewActivity a = Robolectric.buildActivity(CommWebviewActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView web = a.findViewById(R.id.stable_webview);
        web.getWebViewClient().onPageStarted(web, rule, null); // both reported before the main looper runs
        web.getWebViewClient().onPageFinished(web, rule);
        // Only here does the queued main-looper work run, so whatever both callbacks posted takes
        // effect now, and the progress dialog must not be showing afterwards.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(AnimatedProgressDialog.isProgressShowing());
    }
}
