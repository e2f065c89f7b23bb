/*
 * Shows a web page in the com.tencent.smtt WebView, loading the "url" extra with "/activity/1/mm/"
 * and the user's verify code appended. It exposes a "discovery" JavaScript bridge that holds the
 * header title and the right-hand button views. PageClient reports each load's start, finish and
 * error to handlerHolder as messages 10000, 10001 and 10002. handlerMessage turns these into
 * showing or dismissing the progress dialog, or into swapping the page for the offline layout. A
 * Timer started when a load begins is shared by the page callbacks and onDestroy, which cancel it.
 * Both back paths walk the WebView history before closing, and a ConstUtil.BANNER broadcast
 * receiver is held from onCreate to onDestroy.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.HomeWebViewJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_ac_webview)
public class HomeAcWebviewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.ac_webview)
    private WebView webView;
    @ViewInject(R.id.discovery_title_text)
    private TextView titleText;
    @ViewInject(R.id.discovery_right_txt)
    private TextView rightText;
    @ViewInject(R.id.discovery_right_img)
    private ImageView rightImage;
    @ViewInject(R.id.discovery_right_btn)
    private RelativeLayout rightButton;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout headerLeftLayout;
    private Context context;
    /**
     * Verify code read from UserInfoService in onCreate; setupWebView turns null into "" before
     * using it as the last URL path segment.
     */
    private String mmId;
    private UserInfoService userInfoService;

    private IntentFilter bannerFilter;
    private BroadcastReceiver bannerReceiver;

    private AnimatedProgressDialog progressDialog;
    /**
     * Raw "url" intent extra; it is both the load prefix and, through its host, the test isOwnSite
     * applies to every navigation.
     */
    private String pageUrl;
    /**
     * Null until the first tracked load; onPageStarted replaces it, and onPageFinished,
     * onReceivedError and onDestroy cancel it.
     */
    Timer timer;
    /**
     * Routes messages back into handlerMessage; it is also handed to the JavaScript bridge.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    String shareImageUrl;
    String shareTitle;
    String shareUrl;
    String shareContent;
    ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressDialog = AnimatedProgressDialog.create(context);
        userInfoService = new UserInfoServiceImpl(this);
        mmId = userInfoService.getVerifyCode();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        pageUrl = getIntent().getStringExtra("url");
        setupWebView();
        // Registered here and unregistered in onDestroy; the pair must stay balanced, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        bannerReceiver = new HomeAcWebviewBannerReceiver(this);
        bannerFilter = new IntentFilter(ConstUtil.BANNER);
        registerReceiver(bannerReceiver, bannerFilter);
    }

    /**
     * Bound by the xutils Event annotation to three views; tapping the offline layout retries by
     * running the whole setupWebView again.
     */
    @Event({R.id.iv_header_left, R.id.net_unuseable_btn, R.id.net_unuseable_layout})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                if(webView.canGoBack()){
                    webView.goBack();
                    return;
                }
                // no page history: close like the button below
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                setupWebView();
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                progressDialog.showSafely(this);
                break;
            case 10001:
                progressDialog.dismissSafely(this);
                break;
            case 10002:
                progressDialog.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netUnuseableLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs from onCreate and again on each offline-layout retry; each run reinstalls both clients
     * and the bridge, but it only loads when a connection is reported.
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(true);
        // Every load goes to the network, so a retry never shows a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setWebChromeClient(new HomeAcWebviewActivity.ChromeClient());
        webView.setWebViewClient(new HomeAcWebviewActivity.PageClient());
        // Page scripts reach this object as the global "discovery"; it receives mmId before the
        // null check below.
        webView.addJavascriptInterface(new HomeWebViewJavaScriptInterface(this, mmId, webView, handlerHolder,
                titleText, rightImage, rightText, rightButton, headerLeftLayout), "discovery");
        // Concatenating null would put the text "null" into the path, so an absent code becomes an
        // empty segment.
        if (mmId == null)
            mmId = "";
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnuseableLayout.setVisibility(View.GONE);
            // With a pageUrl P and verify code "abc", this loads P + "/activity/1/mm/abc"; with no
            // code it ends in "/mm/".
            webView.loadUrl(pageUrl + "/activity/1/mm/" + mmId);
        } else {
            webView.setVisibility(View.GONE);
            netUnuseableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new HomeAcWebviewLongClickListener(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(pageUrl).getHost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        unregisterReceiver(bannerReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first display.
        MyApplication.typeFirst = 0;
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

    /**
     * Alerts are confirmed at once without showing anything, so page script calling alert()
     * continues immediately.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class PageClient extends WebViewClient {

        /**
         * The timer task is built from this PageClient, and this field gives it the outer
         * activity.
         */
        final HomeAcWebviewActivity activity = HomeAcWebviewActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(HomeAcWebviewActivity.this, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (progressDialog.isShowing()) {
                handlerHolder.sendEmptyMessage(10002);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (timer != null) {
                handlerHolder.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!progressDialog.isShowing()) {
                handlerHolder.sendEmptyMessage(10000);
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                HomeAcWebviewTimerTask timerTask = new HomeAcWebviewTimerTask(this);
                // Under java.util.Timer rules the task first runs 60000 ms after the load starts,
                // then repeats every 1 ms until onPageFinished, onReceivedError or the next start
                // cancels it.
                timer.schedule(timerTask, 60000L, 1L);
            }
        }
    }
}
