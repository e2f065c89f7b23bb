package com.bellerix.yplan.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bellerix.yplan.setting.AccountTestSupport;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Shared by the web page tests: the X5 WebView's loaded URL, the page the stand-in serves there,
 * and a call to a bridge object's @JavascriptInterface method as the page's script makes it.
 */
public abstract class WebTestSupport extends AccountTestSupport {

    protected static android.webkit.WebView system(Activity a, int id) {
        return (android.webkit.WebView) ((WebView) a.findViewById(id)).getView();
    }

    public static String loadedUrl(Activity a, int id) {
        return shadowOf(system(a, id)).getLastLoadedUrl();
    }

    /** The next screen the activity started, once it has started one. */
    static android.content.Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next screen the activity started, which must be this one. */
    protected static android.content.Intent started(Activity from, Class<?> expected) {
        org.junit.Assert.assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        android.content.Intent started = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * The page's client, given a link off its site, loads nothing in the bridge-bearing view and hands
     * the link to the system; a link on its own site (ownLink) still loads in the view.
     */
    public static void keepsOnlyOwnSiteLinks(Activity a, int id, String ownLink) {
        WebView web = a.findViewById(id);
        String outside = "https://www.elsewhere.example/page";
        String before = loadedUrl(a, id);
        web.getWebViewClient().shouldOverrideUrlLoading(web, outside);
        org.junit.Assert.assertEquals(before, loadedUrl(a, id));
        android.content.Intent handed = shadowOf(a).getNextStartedActivity();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_VIEW, handed.getAction());
        org.junit.Assert.assertEquals(outside, handed.getDataString());
        web.getWebViewClient().shouldOverrideUrlLoading(web, ownLink);
        org.junit.Assert.assertEquals(ownLink, loadedUrl(a, id));
    }

    /**
     * The page's client, given another party's page on the way (offLink), loads it in the view but
     * without the bridge added under this name; a page on its own site (ownLink) loads with it again.
     */
    public static void keepsBridgeOnlyOnOwnSite(Activity a, int id, String bridge, String offLink, String ownLink) {
        WebView web = a.findViewById(id);
        web.getWebViewClient().shouldOverrideUrlLoading(web, offLink);
        org.junit.Assert.assertEquals(offLink, loadedUrl(a, id));
        org.junit.Assert.assertNull(shadowOf(system(a, id)).getJavascriptInterface(bridge));
        web.getWebViewClient().shouldOverrideUrlLoading(web, ownLink);
        org.junit.Assert.assertEquals(ownLink, loadedUrl(a, id));
        org.junit.Assert.assertNotNull(shadowOf(system(a, id)).getJavascriptInterface(bridge));
    }

    /** Calls the bridge the screen added under this name, as window.name.method(args) would. */
    protected static Object js(Activity a, int id, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(system(a, id)).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge method " + name + "." + method);
    }

    /**
     * Calls the bridge as js does, but from a thread of its own with no looper, as the WebView's
     * bridge thread calls it; then runs what that call posted to the main looper.
     */
    protected static void jsFromBridgeThread(Activity a, int id, String name, String method, Object... args) throws Exception {
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                js(a, id, name, method, args);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        if (failed[0] != null) throw new AssertionError("bridge call " + name + "." + method + " failed on its thread", failed[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The page the stand-in answers at this URL (through the same proxy settings the app uses). */
    public static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) throw new AssertionError(url + " -> " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Submits the page's form as the WebView would: fields posted form-encoded to url, the answer page. */
    protected static String post(String url, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
