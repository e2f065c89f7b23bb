/*
 * Drives the help-centre screen, opened with no extras, and the contact-us screen through
 * Robolectric as the user that startLoggedIn sets up. The first test checks the FAQ address built
 * from the encoded phone. It then calls the "helpcenter" JavaScript interface by reflection to
 * change the header title and to open contact-us, and builds that screen from the intent it fired.
 * The second test, run offline, checks that the copy and call rows do nothing while no contact
 * data has arrived.
 */
package com.bellerix.yplan.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.utils.Utils;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The help centre (FAQ web page and its "helpcenter" bridge) opened as the Discovery tab's help
 * entry opens it (no extras), and the contact-us screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterAndContactTest extends AccountTestSupport {

    @Before
    public void setUp() {
        // Runs before each test so that the FAQ address can carry PHONE and the contact data loads
        // for that user.
        startLoggedIn();
    }

    /**
     * The object registered under "helpcenter" lives on the platform WebView that the Tencent view
     * wraps, so getView() is cast to android.webkit.WebView before its shadow is asked for the
     * interface.
     */
    private static Object bridge(HelpCenterActivity a) {
        WebView web = a.findViewById(R.id.helpcenter_webview);
        return shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("helpcenter");
    }

    @Test
    public void loadsTheFaqOfTheUserAndItsContactLinkOpensContactUs() throws Exception {
        HelpCenterActivity a = Robolectric.setupActivity(HelpCenterActivity.class);
        WebView web = a.findViewById(R.id.helpcenter_webview);
        // The expected address ends with PHONE passed through Utils.setEncode, so a change to that
        // encoding changes the address the screen must load.
        assertEquals("https://www.lending-app.example/appwebc/index.php/App/qa/qa/mm/" + new Utils().setEncode(PHONE),
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        // Hands this web view and a link on the same site to WebTestSupport.keepsOnlyOwnSiteLinks,
        // which checks how the page handles links.
        com.bellerix.yplan.web.WebTestSupport.keepsOnlyOwnSiteLinks(a, R.id.helpcenter_webview, "https://www.lending-app.example/appwebc/index.php/App/Qa/qaComment/id/48");

        Object bridge = bridge(a);
        // The bridge is reachable here only as Object, so its methods are found by name and made
        // accessible. The title can change after the call returns, so the test waits for the
        // header before it asserts.
        Method updateTitle = bridge.getClass().getMethod("updateTitle", String.class);
        updateTitle.setAccessible(true);
        updateTitle.invoke(bridge, "常见问题");
        await(() -> "常见问题".contentEquals(((TextView) a.findViewById(R.id.tv_header_title)).getText()));
        assertEquals("常见问题", ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString());

        // kefu takes no arguments and must start ContactUsActivity. The intent it fires is
        // captured and reused below, so the contact screen gets the same extras.
        Method kefu = bridge.getClass().getMethod("kefu");
        kefu.setAccessible(true);
        kefu.invoke(bridge);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());

        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, next).setup().get();
        // The phone row is filled only when the contact data arrives, so the test waits until it
        // contains the number the backend serves.
        assertTrue(await(() -> ((TextView) contact.findViewById(R.id.phone)).getText().toString().contains("400-000-0000")));
    }

    @Test
    public void offlineTheCopyAndCallRowsWaitForTheContactData() {
        // With the network off the contact data never arrives, so the rows below have nothing to
        // act on.
        goOffline();
        ContactUsActivity contact = Robolectric.setupActivity(ContactUsActivity.class);
        // Tapping both of these rows before the data exists must leave the clipboard with no
        // primary clip.
        click(contact.findViewById(R.id.constraintLayout4));
        click(contact.findViewById(R.id.constraintLayout5));
        assertNull(((ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        // Tapping this row without data must not open any dialog.
        click(contact.findViewById(R.id.constraintLayout3));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
