/*
 * Shows the registration terms page named by the "url" extra and lets that page report the user's
 * agreement back to the caller. onCreate stores url and calls loadWebPage, which sets up the
 * WebView, registers a JsBridge under the name "registerAgree" and loads the page when online. The
 * page client keeps same-site links in the WebView and hands others to URLUtils.openOutside, and
 * it drives the loading dialog and offline panel through codes 10000, 10001 and 10002 sent with
 * handler to handlerMessage. When the page calls agree with "1", the activity logs an analytics
 * event and sets RegiestActivity.agreementResultCode as its result, delivered when the screen
 * finishes if it was started for a result.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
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
import com.bellerix.yplan.base.EventCodes;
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

/**
 * Uses the activity_dingcun_free_web layout, whose WebView id is free_webview rather than
 * recharge_webview.
 */
@ContentView(R.layout.activity_dingcun_free_web)
public class RegisterAgreeWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.free_webview)
    private WebView webView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;
    @ViewInject(R.id.tv_header_title)
    TextView titleView;

    private String userId;
    private UserInfoService userInfoService;

    HandlerUtils.HandlerHolder handler;
    private Context context;
    Timer timer;

    private AnimatedProgressDialog loadingDialog;
    /**
     * Read once from the intent in onCreate; loadWebPage loads it and isOwnSite takes its host as
     * the screen's site.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        handler = new HandlerUtils.HandlerHolder(this);
        userInfoService = new UserInfoServiceImpl(this);
        userId = userInfoService.getVerifyCode();
        url = getIntent().getStringExtra("url");
        loadWebPage();
    }

    /**
     * Also the retry path: a tap on the offline panel reruns it, which registers a new JsBridge
     * under the same name.
     */
    private void loadWebPage() {
        webView.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);

        webView.setWebChromeClient(new RegisterAgreeChromeClient());
        webView.setWebViewClient(new RegisterAgreePageClient());
        // Registered before loading so the page can call back, updateTitle and agree;
        // shouldOverrideUrlLoading keeps off-site links out of this WebView.
        webView.addJavascriptInterface(new JsBridge(), "registerAgree");

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnuseableLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            netUnuseableLayout.setVisibility(View.VISIBLE);
        }

        webView.setOnLongClickListener(new RegisterAgreeLongClickListener(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    @Event(value = {R.id.iv_header_left, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                // The page's pageBack script decides what the header arrow does; this screen has
                // no onKeyDown override, so the hardware key uses inherited handling.
                webView.loadUrl("javascript:pageBack()");
                break;
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                loadWebPage();
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // 网站加载等待框开始
                loadingDialog.showSafely(RegisterAgreeWebViewActivity.this);
                break;
            case 10001:
                // 网站加载等待框关闭
                loadingDialog.dismissSafely(RegisterAgreeWebViewActivity.this);
                break;
            case 10002:
                // 网络加载异常
                loadingDialog.dismissSafely(RegisterAgreeWebViewActivity.this);

                // After an error the screen matches an offline start, so a tap on the panel reruns
                // loadWebPage.
                webView.setVisibility(View.GONE);
                netUnuseableLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    final class RegisterAgreePageClient extends WebViewClient {
        /**
         * Gives anything handed this client, such as the timeout task built in onPageStarted, a
         * reference to the activity.
         */
        final RegisterAgreeWebViewActivity outer = RegisterAgreeWebViewActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only a load that starts with no dialog up arms the deadline; an earlier timer is
            // cancelled and purged first so one deadline stands.
            if (!loadingDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10000);

                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer();
                RegisterAgreeTimeoutTask timeoutTask = new RegisterAgreeTimeoutTask(this);
                // Due 60 * 1000 = 60000 ms later, unless the page finishes or fails first.
                timer.schedule(timeoutTask, 60 * 1000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Once a timer exists, each finished page dismisses the dialog and cancels the
            // deadline.
            if (timer != null) {
                handler.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "registerAgree" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                // true is returned after either branch, so the WebView's default handling never
                // runs for an off-site link.
                URLUtils.openOutside(RegisterAgreeWebViewActivity.this, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // An error is reported only while the dialog is showing, so an error after the dialog
            // was dismissed does not switch to the offline panel.
            if (loadingDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10002);
                timer.cancel();
                timer.purge();
            }
        }
    }

    /**
     * Exposed to page script as the "registerAgree" object; outer lets holders of a bridge, such
     * as the title runnable, reach the activity.
     */
    public class JsBridge {
        final RegisterAgreeWebViewActivity outer = RegisterAgreeWebViewActivity.this;

        @JavascriptInterface
        public void back() {
            // Closes the screen at the page's request, keeping whatever result agree has set so
            // far.
            finish();
        }

        @JavascriptInterface
        public void updateTitle(String title) {
            // Bridge calls may arrive off the main thread, so the title change is posted to
            // titleView's queue instead of being set here.
            titleView.post(new RegisterAgreeSetTextRunnable(this, title));
        }

        @JavascriptInterface
        public void agree(String isAgree) {
            // Only the exact string "1" counts as agreement; any other value leaves the result as
            // it was, so the caller sees agreement only if an earlier call set it.
            if (isAgree.equals("1")) {
                MobclickAgent.onEvent(RegisterAgreeWebViewActivity.this.context, EventCodes.dZcWyydbty);
                setResult(RegiestActivity.agreementResultCode);
            }
        }
    }

    final class RegisterAgreeChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms each alert without showing it, so the page's script carries on as if OK was
            // pressed.
            result.confirm();
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This screen tracks its own page name, started in onResume and ended here.
        MobclickAgent.onPageEnd("Y-注册须知页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-注册须知页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Cancelled and purged before teardown so no deadline outlives the screen.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }
}
