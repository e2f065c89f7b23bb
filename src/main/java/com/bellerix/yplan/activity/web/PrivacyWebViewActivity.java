/*
 * Shows the page from the "url" extra in a web view and lets the user accept it. onCreate builds
 * the loading dialog and handler, then initWebView configures the view, attaches PrivacyJsBridge
 * as "registerAgree" and loads the page when online. Page script can set the header title, close
 * the screen, or call agree("1") to set RegiestActivity.agreementResultCode as the result; the
 * native agree button instead writes isPrivacy=true to shared preferences and closes only if that
 * write reports success. Loading uses the 10000/10001/10002 messages and a 60-second timer, and
 * being offline or failing only hides the web view.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.RegiestActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.URLUtils;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.privacy_web)
public class PrivacyWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Package-private so classes in the same package can set the header text.
     */
    @ViewInject(R.id.tv_header_title)
    TextView titleText;
    @ViewInject(R.id.free_webview)
    private WebView webView;
    HandlerUtils.HandlerHolder handler;
    private AnimatedProgressDialog loadingDialog;
    /**
     * Replaced on each page start that shows the dialog; cancelled on finish, on an error while
     * the dialog is up, and in onDestroy.
     */
    Timer timer;
    private Context context;
    private String userId;
    private UserInfoService account;
    private String url;

    /**
     * There is no offline panel on this screen: when offline the web view is hidden and nothing
     * loads, and no click here calls this method again.
     */
    private void initWebView() {
        this.webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        this.webView.setWebChromeClient(new PrivacyChromeClient());
        this.webView.setWebViewClient(new PrivacyWebViewClient());
        this.webView.addJavascriptInterface(new PrivacyJsBridge(), "registerAgree");
        if (ConnectionNetWorkUtil.isConnectInternet(this.context)) {
            this.webView.setVisibility(View.VISIBLE);
            this.webView.loadUrl(this.url);
        } else {
            this.webView.setVisibility(View.GONE);
        }
        this.webView.setOnLongClickListener(new PrivacyLongPressBlocker(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * The agree button closes the screen only when writing isPrivacy=true reports success, so a
     * failed write leaves it open; the back arrow always closes.
     */
    @Event({R.id.iv_header_left, R.id.agree})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                if (SharedPreferencesUtil.writeValueByKeyCommit(context, "isPrivacy", true)) {
                    finish();
                }
                break;
            case R.id.iv_header_left:
                finish();
                break;
            default:
        }
    }

    /**
     * 10000 shows the dialog, 10001 hides it, 10002 hides it and the web view; other codes are
     * ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                this.loadingDialog.showSafely(this);
                return;
            case 10001:
                this.loadingDialog.dismissSafely(this);
                return;
            case 10002:
                this.loadingDialog.dismissSafely(this);
                this.webView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.loadingDialog = AnimatedProgressDialog.create(this.context);
        this.handler = new HandlerUtils.HandlerHolder(this);
        this.account = new UserInfoServiceImpl(this);
        this.userId = this.account.getVerifyCode();
        this.url = getIntent().getStringExtra("url");
        initWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    /**
     * Stops a pending timeout task from running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    final class PrivacyChromeClient extends WebChromeClient {
        PrivacyChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    /**
     * Exposed to page script as "registerAgree" with updateTitle, back and agree.
     */
    public class PrivacyJsBridge {
        final PrivacyWebViewActivity activity = PrivacyWebViewActivity.this;

        /**
         * The text is posted to the title view so it is applied on the UI thread.
         */
        @JavascriptInterface
        public void updateTitle(String result) {
            PrivacyWebViewActivity.this.titleText.post(new SetTextRunnable(this, result));
        }

        @JavascriptInterface
        public void back() {
            PrivacyWebViewActivity.this.finish();
        }

        /**
         * Only the exact string "1" sets the agreement result, which reaches the caller when the
         * screen later closes; any other value changes nothing, and null throws from equals.
         */
        @JavascriptInterface
        public void agree(String agreed) {
            if (agreed.equals("1")) {
                PrivacyWebViewActivity.this.setResult(RegiestActivity.agreementResultCode);
            }
        }
    }

    final class PrivacyWebViewClient extends WebViewClient {
        final PrivacyWebViewActivity activity = PrivacyWebViewActivity.this;

        PrivacyWebViewClient() {
        }

        /**
         * Returns true in both branches, so the web view never navigates on its own; own-site
         * links are loaded explicitly.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "registerAgree" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(PrivacyWebViewActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The dialog is hidden and the timeout stopped only once a page start has created a
            // timer.
            if (PrivacyWebViewActivity.this.timer != null) {
                PrivacyWebViewActivity.this.handler.sendEmptyMessage(10001);
                PrivacyWebViewActivity.this.timer.cancel();
                PrivacyWebViewActivity.this.timer.purge();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Uses the dialog class's static showing check; while it reports showing, later page
            // starts neither resend 10000 nor restart the timer.
            if (!AnimatedProgressDialog.isProgressShowing()) {
                PrivacyWebViewActivity.this.handler.sendEmptyMessage(10000);
                if (PrivacyWebViewActivity.this.timer != null) {
                    PrivacyWebViewActivity.this.timer.cancel();
                }
                PrivacyWebViewActivity.this.timer = new Timer();
                PrivacyTimeoutTask loadTimeOutTask = new PrivacyTimeoutTask(this);
                // First runs 60000 ms (60 s) after this start, then every 1 ms until the timer is
                // cancelled; a finish within those 60 s cancels it first.
                PrivacyWebViewActivity.this.timer.schedule(loadTimeOutTask, 60000, 1);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while the dialog reports showing: it sends 10002 to hide the dialog and
            // web view, then stops the timer.
            if (AnimatedProgressDialog.isProgressShowing()) {
                PrivacyWebViewActivity.this.handler.sendEmptyMessage(10002);
                PrivacyWebViewActivity.this.timer.cancel();
                PrivacyWebViewActivity.this.timer.purge();
            }
        }
    }
}
