/*
 * Shows the feedback web page for the signed-in user in a WebView, with the user's verify code
 * appended to the page URL. onCreate reads the code, configures and loads the WebView, then
 * installs the loading handler and a broadcast receiver. During loading, the web-view client sends
 * 10000 to that handler at page start and 10001 or 10002 at finish or error, and a Timer arms a
 * 60-second timeout for each page. Links on the feedback host stay in the WebView, and other links
 * go to an external viewer.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.webinterface.FeedBackJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity {

    /**
     * The user token is appended to this URL, and its host is also the one isFeedbackPage accepts
     * for in-app navigation.
     */
    private static final String FEEDBACK_BASE_URL = "https://www.company.example/appwebc/index.php/App/Qa/comment/mm/";

    @ViewInject(R.id.feedback_webview)
    WebView webView;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;

    private String userToken;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    AnimatedProgressDialog loadingDialog;
    private UserInfoService userService;
    @ViewInject(R.id.net_unuseable_layout)
    RelativeLayout netUnusableLayout;

    private Context context;
    /**
     * onCreate replaces this with a FeedBackLoadingHandler, which is the handler the web-view
     * client's message codes are meant for.
     */
    Handler handler = new Handler();
    /**
     * Timeout timer for the current page load. onPageStarted swaps in a new one, and
     * onPageFinished, onReceivedError and onDestroy cancel it.
     */
    Timer timer;

    /**
     * Applies the settings on every call, so the retry path can run it again: JavaScript is on,
     * while saved passwords, form data, zoom and file access are off. It exposes
     * FeedBackJavaScriptInterface to page script as "discovery", then loads the URL only when
     * connected; otherwise the retry layout replaces the WebView.
     */
    private void loadWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new FeedBackChromeClient());
        this.webView.setWebViewClient(new FeedBackWebViewClient());
        this.webView.addJavascriptInterface(new FeedBackJavaScriptInterface(this), "discovery");
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnusableLayout.setVisibility(View.GONE);
            this.webView.loadUrl(FEEDBACK_BASE_URL + this.userToken);
        } else {
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        this.webView.setOnLongClickListener(new FeedBackLongPressBlocker(this));
    }

    /**
     * The header back arrow and the retry button both close the page, while tapping the retry
     * layout itself calls loadWebView again, which rechecks the network.
     */
    @Event({R.id.iv_header_left, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                loadWebView();
                break;
        }
    }

    final class FeedBackWebViewClient extends WebViewClient {
        final FeedBackActivity activity = FeedBackActivity.this;

        /**
         * Always returns true, so the WebView never navigates on its own. Feedback-host links are
         * loaded into this WebView explicitly, and other links go to ACTION_VIEW, where a missing
         * handler app is only logged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isFeedbackPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Accepts a URL only when its scheme is https and its host matches FEEDBACK_BASE_URL's
         * host, ignoring case. For example, an https link to that host with another path passes,
         * while the same host over http, another host, or null fails.
         */
        private boolean isFeedbackPage(String url) {
            if (url == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            Uri base = Uri.parse(FEEDBACK_BASE_URL);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && base.getHost() != null
                    && base.getHost().equalsIgnoreCase(uri.getHost());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only while the loading dialog is up does this send 10002 and stop the timeout timer.
            if (AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10002);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            handler.sendEmptyMessage(10000);
            // A new Timer is created for every page start, and any earlier one is cancelled. The
            // task first runs 60000 ms later unless onPageFinished or onReceivedError cancels it.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            FeedBackTimerTask task = new FeedBackTimerTask(this);
            timer.schedule(task, 60000, 1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Matches onReceivedError but sends code 10001, so a finished load cancels the pending
            // 60-second timeout.
            if (AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }
    }

    final class FeedBackChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before loadWebView because its connectivity check uses it, and the
        // verify code must be read before loadWebView builds the URL.
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        titleView.setText("意见反馈");
        userService = new UserInfoServiceImpl(this);
        // The verify code is the user token appended to the end of the feedback URL.
        userToken = userService.getVerifyCode();
        loadWebView();
        handler = new FeedBackLoadingHandler(this);
        receiver = new FeedBackFinishReceiver(this);
        filter = new IntentFilter(ConstUtil.FEEDBACK);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate and cancels any pending timeout, so its
        // task does not run after the page is gone.
        super.onDestroy();
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed to onPageEnd matches the one onResume passes to onPageStart, so
        // analytics pairs the two.
        MobclickAgent.onPageEnd("Y3-意见反馈页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y3-意见反馈页");
        MobclickAgent.onResume(this);
    }
}
