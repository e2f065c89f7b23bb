package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.activity.web.NoviceWebViewActivity;
import com.bellerix.yplan.widget.dialog.ShareDialog;
import com.flyco.dialog.widget.ActionSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The newbie guide page with its "novice" bridge (opened from Home's "learn about the platform"
 * entry) and the common web page with its "baseweb" bridge (opened from the points rule entry).
 */
@RunWith(RobolectricTestRunner.class)
public class NoviceAndCommWebTest extends WebTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    private static Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aboutPageSharesAndItsBridgeBuysAndCallsService() throws Exception {
        String about = "https://www.lender.example/appwebc/App/other/about";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoviceWebViewActivity.class)
                .putExtra("url", about).putExtra("title", "了解星河");
        NoviceWebViewActivity a = Robolectric.buildActivity(NoviceWebViewActivity.class, intent).setup().get();
        assertEquals(about + "/mm/" + user.token, loadedUrl(a, R.id.novice_webview));
        assertTrue(fetch(loadedUrl(a, R.id.novice_webview)).contains(user.username));

        View share = a.findViewById(R.id.discovery_right_btn);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        js(a, R.id.novice_webview, "novice", "kefu");
        assertEquals(ContactUsActivity.class.getName(), next(a).getComponent().getClassName());
        js(a, R.id.novice_webview, "novice", "buy", "12");
        Intent buy = next(a);
        assertEquals(RapidinvestmentdetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("12", buy.getStringExtra("productId"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void commonPageTitlesOffersServiceAndOpensTheTransferRecord() throws Exception {
        String rule = "https://www.app-service.example/appwebc/index.php/App/Store/rule";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebviewActivity.class)
                .putExtra("url", rule).putExtra("title", "积分规则");
        CommWebviewActivity a = Robolectric.buildActivity(CommWebviewActivity.class, intent).setup().get();
        assertEquals(rule, loadedUrl(a, R.id.stable_webview));
        fetch(rule);
        TextView title = a.findViewById(R.id.tv_header_title);
        assertEquals("积分规则", title.getText().toString());

        js(a, R.id.stable_webview, "baseweb", "updateTitle", "积分说明");
        assertTrue(await(() -> "积分说明".contentEquals(title.getText())));
        js(a, R.id.stable_webview, "baseweb", "kefu");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog));

        js(a, R.id.stable_webview, "baseweb", "tiaozhaiquan", "7");
        Intent record = next(a);
        assertEquals(ScatteredRecordInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("7", record.getStringExtra("id"));
        js(a, R.id.stable_webview, "baseweb", "back");
        assertTrue(a.isFinishing());
    }
}
