/*
 * Displays the page named by the "url" extra in a web view with a header title, a loading dialog
 * and an offline panel. initWebView configures the view, attaches a JsBridge as "discovery" and
 * loads the url when online. Each page start that finds the dialog hidden shows it and starts a
 * Timer with a 60-second timeout task; a finished page hides it, stops the timer and posts
 * ExtractTitleRunnable to fetch and show the page title; an error while the dialog is up hides it
 * and shows the offline panel. Page script can close the screen or set the title through the
 * bridge.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vip_privilege)
public class OtherWebviewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    private Context context;
    private String userId;
    private String url;
    private UserInfoService account;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;
    /**
     * Package-private so ExtractTitleRunnable and SetTitleRunnable, in the same package, can set
     * the header text.
     */
    @ViewInject(R.id.tv_header_title)
    TextView titleText;
    /**
     * Created in onCreate after the url is read and before initWebView, because the web client
     * sends to it from the first page start.
     */
    HandlerUtils.HandlerHolder handler;
    @ViewInject(R.id.stable_webview)
    private WebView webView;
    private AnimatedProgressDialog loadingDialog;
    /**
     * Replaced on each page start that shows the dialog; cancelled on page finish, on an error
     * while the dialog is up, and in onDestroy.
     */
    Timer timer;

    /**
     * Starts as "" and is overwritten by the "title" extra in onCreate.
     */
    String title = "";

    /**
     * Downloads the page with Jsoup and returns the text of the first title inside the first head.
     * Any exception, whether a failed fetch or an empty selection making get(0) throw, yields the
     * fixed fallback name instead; e.g. a page with no title element returns the fallback.
     */
    final String getTitle(String url) {
        try {
            return org.jsoup.Jsoup.connect(url).get().select("head").get(0).select("title").get(0).text();
        } catch (Exception e) {
            return "示例网";
        }
    }

    /**
     * Runs from onCreate and on every tap of the offline panel; unlike the novice screen it loads
     * the url unchanged and names its bridge "discovery".
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new OtherChromeClient());
        webView.addJavascriptInterface(new JsBridge(), "discovery");
        webView.setWebViewClient(new OtherWebViewClient());

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            this.webView.setVisibility(View.VISIBLE);
            this.netUnuseableLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            this.webView.setVisibility(View.GONE);
            this.netUnuseableLayout.setVisibility(View.VISIBLE);
        }
        this.webView.setOnLongClickListener(new OtherWebLongClickListener(OtherWebviewActivity.this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * Trace by id: the back arrow goes back in web history if it can, otherwise falls through to
     * finish; the offline button falls straight through to finish; the offline panel retries
     * initWebView; any other id returns.
     */
    @Event(value = {R.id.iv_header_left, R.id.net_unuseable_btn, R.id.net_unuseable_layout})
    private void onClick(View view) {
        int id = view.getId();
        if (id != R.id.iv_header_left) {
            if (id != R.id.net_unuseable_btn) {
                if (id == R.id.net_unuseable_layout) {
                    initWebView();
                    return;
                }
                return;
            }
        } else if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    /**
     * 10000 shows the loading dialog, 10001 hides it, 10002 hides it and swaps the web view for
     * the offline panel; other codes are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000: {
                loadingDialog.showSafely(this);
            }
            break;
            case 10001: {
                loadingDialog.dismissSafely(this);
            }
            break;
            case 10002: {
                loadingDialog.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netUnuseableLayout.setVisibility(View.VISIBLE);
            }
            break;

            default: {

            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        account = new UserInfoServiceImpl(this);
        userId = account.getVerifyCode();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        handler = new HandlerUtils.HandlerHolder(this);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending timeout task from running after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class OtherChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    /**
     * Exposed to page script as "discovery": back() closes the screen and updateTitle(t) sets the
     * header text.
     */
    class JsBridge {
        // Outer activity, reached by the runnables this bridge posts
        final OtherWebviewActivity activity = OtherWebviewActivity.this;

        /**
         * Private, so only this activity creates the bridge, in initWebView.
         */
        private JsBridge() {
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        /**
         * The text is posted to the title view inside SetTitleRunnable so it is applied on the UI
         * thread, not the thread the script call arrives on.
         */
        @JavascriptInterface
        public void updateTitle(String title) {
            titleText.post(new SetTitleRunnable(this, title));
        }
    }

    final class OtherWebViewClient extends WebViewClient {

        final OtherWebviewActivity outer = OtherWebviewActivity.this;

        // Outer activity, reached by the runnables and tasks this client creates
        final OtherWebviewActivity activity = OtherWebviewActivity.this;

        /**
         * Each finished page, redirects included, posts a title fetch for its own url to the web
         * view.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.post(new ExtractTitleRunnable(this, url));
            // The dialog is hidden and the timeout stopped only once a page start has created a
            // timer; until then no 10001 is sent.
            if (timer != null) {
                handler.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // While the dialog is already up, later page starts neither resend 10000 nor restart
            // the timer, so a redirect chain keeps the first deadline.
            if (!loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10000);
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                OtherWebTimeoutTask loadTimeOutTask = new OtherWebTimeoutTask(this);
                // The task first runs 60000 ms (60 s) after this start and then every 1 ms until
                // the timer is cancelled; a finish within those 60 s cancels it first.
                timer.schedule(loadTimeOutTask, 60000, 1);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while the dialog is showing: it sends 10002, then cancels and purges the
            // timer.
            if (loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10002);
                timer.cancel();
                timer.purge();
            }
        }

        /**
         * Returns true in both branches so the web view never navigates by itself; own-site links
         * are loaded explicitly.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(OtherWebviewActivity.this, url);
            }
            return true;
        }
    }
}
