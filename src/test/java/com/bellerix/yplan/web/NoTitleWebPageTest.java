/*
 * Opens the title-less page with the extras a push of this kind carries and checks the address it
 * loads, its link handling, and that its gotoLoginBack bridge call saves where to return before
 * opening login.
 */
package com.bellerix.yplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push of type 5: the web page without title bar, opened as MainActivity opens it
 * ("urlString", "from" = "isPush"), and its "discovery" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class NoTitleWebPageTest extends WebTestSupport {

    @Before
    public void setUp() {
        startLoggedIn();
    }

    @Test
    public void pushWithoutTitleBarKeepsThePageForAfterLogin() throws Exception {
        String goods = "https://www.finance-portal.example/appwebc/index.php/App/Store/goodsInfo/id/3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWebViewNoTitleActivity.class)
                .putExtra("urlString", goods).putExtra("from", "isPush");
        HomeWebViewNoTitleActivity a = Robolectric.buildActivity(HomeWebViewNoTitleActivity.class, intent).setup().get();
        assertEquals(goods + "?weixin=0&push=1&mm=" + user.token, loadedUrl(a, R.id.home_webview));
        // Only the status is checked here: fetch throws unless the page answers 200.
        fetch(loadedUrl(a, R.id.home_webview));
        keepsOnlyOwnSiteLinks(a, R.id.home_webview, "https://www.finance-portal.example/appwebc/index.php/App/Store/index");

        // The address passed ends in mm= with no token and is stored as given, beside a
        // discovery_back flag set true; both are read back with defaults that would fail the
        // asserts if nothing had been saved.
        js(a, R.id.home_webview, "discovery", "gotoLoginBack", goods + "?mm=");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getValueByKey(a, "discovery_back", false));
        assertEquals(goods + "?mm=", SharedPreferencesUtil.getValueByKey(a, "discovery_url", ""));
    }
}
