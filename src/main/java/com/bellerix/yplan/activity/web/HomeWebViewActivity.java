/*
 * Shows a web page in the com.tencent.smtt WebView from the "urlString" extra and hands back
 * navigation to the page's own pageBack() script. The static start methods check connectivity and
 * build the Intent; onCreate reads its extras into baseUrl, pageTitle, fromPush, showTitleBar and
 * duiFu. setupWebView then composes loadedUrl from these fields and the verify code. PageClient
 * and handlerMessage drive the progress dialog and a timeout Timer through messages 10000 to
 * 10002. EventBus events either reload loadedUrl or call the page's shareSuccess(). onCreate
 * registers with EventBus and a ConstUtil.BANNER receiver; onDestroy releases both and also the
 * timer and the WebView.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.ReloadPageEvent;
import com.bellerix.yplan.event.ShareCompleteEvent;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.webinterface.HomeWebViewJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_webview)
public class HomeWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Looked up with findViewById in onCreate, which must happen before setupWebView touches it.
     */
    private WebView webView;
    private Context context;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;

    @ViewInject(R.id.discovery_title_text)
    private TextView titleText;
    @ViewInject(R.id.discovery_right_txt)
    private TextView rightText;
    @ViewInject(R.id.discovery_right_img)
    private ImageView rightImage;
    @ViewInject(R.id.discovery_right_btn)
    private RelativeLayout rightButton;
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout headerLeftLayout;
    private IntentFilter bannerFilter;
    private BroadcastReceiver bannerReceiver;

    private String baseUrl;
    private String mmId;
    private UserInfoService userInfoService;

    /**
     * Set only when the "from" extra equals "isPush", which both start methods put; it makes
     * setupWebView add push=1 and the verify code.
     */
    private boolean fromPush = false;
    /**
     * Read from "back_type"; when true, onCreate shows pageTitle and the bridge gets no title or
     * header-left views. Both start methods pass false.
     */
    private boolean showTitleBar = false;

    private AnimatedProgressDialog progressDialog;

    Timer timer;
    HandlerUtils.HandlerHolder handlerHolder;
    String pageTitle;

    /**
     * Starts nothing for an empty value and only shows a toast when offline. The "isDuiFu" extra
     * selects the device-parameter URL in setupWebView.
     */
    public static void startDuiFuPage(Context context, String value) {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            if (!TextUtils.isEmpty(value)) {
                Intent intent = new Intent(context, HomeWebViewActivity.class);
                intent.putExtra("back_type", false);
                intent.putExtra("urlString", value);
                intent.putExtra("title", "");
                intent.putExtra("from", "isPush");
                intent.putExtra("isDuiFu", true);
                context.startActivity(intent);
            }
        } else {
            new Utils()
                    .Toast("网络连接失败，请检查网络",
                            context);
        }
    }

    public static void startPushPage(Context context, String value) {
        // Same launch as startPushPageWithTitle with an empty title.
        startPushPageWithTitle(context, value, "");
    }

    /**
     * Marks the launch as a push one, so the loaded URL gains push=1 and the verify code.
     */
    public static void startPushPageWithTitle(Context context, String value, String title) {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            if (!TextUtils.isEmpty(value)) {
                Intent intent = new Intent(context, HomeWebViewActivity.class);
                intent.putExtra("back_type", false);
                intent.putExtra("urlString", value);
                intent.putExtra("title", title);
                intent.putExtra("from", "isPush");
                context.startActivity(intent);
            }
        } else {
            new Utils()
                    .Toast("网络连接失败，请检查网络",
                            context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        webView = (WebView) findViewById(R.id.home_webview);
        context = this;
        progressDialog = AnimatedProgressDialog.create(context);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userInfoService = new UserInfoServiceImpl(this);
        mmId = userInfoService.getVerifyCode();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            baseUrl = extras.getString("urlString");
            pageTitle = extras.getString("title");
            if ("isPush".equals(extras.getString("from")))
                fromPush = true;
            showTitleBar = extras.getBoolean("back_type", false);
            duiFu = extras.getBoolean("isDuiFu");
        }
        // Only in title-bar mode is the header set from the extra. Otherwise the header is left to
        // the bridge and to onReceivedTitle.
        if (showTitleBar)
            titleText.setText(pageTitle);
        setupWebView();
        // Balanced by the unregister in onDestroy, which also skips the call while the receiver is
        // null.
        bannerReceiver = new HomeWebViewBannerReceiver(this);
        bannerFilter = new IntentFilter(ConstUtil.BANNER);
        registerReceiver(bannerReceiver, bannerFilter);
    }

    @Event({R.id.iv_header_left, R.id.net_unuseable_btn, R.id.net_unuseable_layout})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                webView.loadUrl("javascript:pageBack()");
                break;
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
     * Runs from onCreate and on each offline-layout retry, reinstalling clients and the bridge. It
     * sets loadedUrl only when a connection is reported.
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
        // Loads always go to the network, so retries and reloads never show a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        // In page-header mode the bridge gets titleText and headerLeftLayout; in title-bar mode it
        // is given only the right-side views.
        if (!showTitleBar)
            webView.addJavascriptInterface(new HomeWebViewJavaScriptInterface(this, mmId, webView, handlerHolder,
                    titleText, rightImage, rightText, rightButton, headerLeftLayout), "discovery");
        else
            webView.addJavascriptInterface(new HomeWebViewJavaScriptInterface(this, mmId, webView, handlerHolder,
                    rightImage, rightText, rightButton), "discovery");

        if (mmId == null)
            mmId = "";
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnuseableLayout.setVisibility(View.GONE);
            // Each device value goes through Uri.encode before being appended. For a baseUrl B and
            // code "abc" the result starts B?weixin=0&push=0&mm=abc&IMEI= and ends with the brand
            // and model values.
            if (duiFu) {
                loadedUrl = baseUrl + "?weixin=0&push=0&mm=" + mmId + "&IMEI=" + Uri.encode(Utils.getMobileSerial()) +
                        "&brand=" + Uri.encode(Build.BRAND + "华为") + "&model=" + Uri.encode(Build.MODEL + " " + Build.MODEL);
            } else {
                // A non-push launch loads baseUrl unchanged; a push launch with code "abc" loads
                // B?weixin=0&push=1&mm=abc. Both appends begin with "?", so baseUrl is expected to
                // carry no query of its own.
                if (!fromPush)
                    loadedUrl = baseUrl;
                else
                    loadedUrl = baseUrl + "?weixin=0&push=1&mm=" + mmId;
            }
            System.out.println("weburl : " + loadedUrl);
            webView.loadUrl(loadedUrl);
        } else {
            webView.setVisibility(View.GONE);
            netUnuseableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new HomeWebViewLongPressBlocker(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(baseUrl).getHost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (bannerReceiver != null)
            unregisterReceiver(bannerReceiver);
        if (null != webView) {
            webView.destroy();
        }
        super.onDestroy();
        progressDialog.dismissSafely(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadPageEvent event) {
        if (null != webView && !TextUtils.isEmpty(loadedUrl)) {
            webView.loadUrl(loadedUrl + userInfoService.getVerifyCode());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stays null when setupWebView found no connection; the reload handler checks for that.
     */
    private String loadedUrl;
    String shareUrl;
    String shareImageUrl;
    String shareContent;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.loadUrl("javascript:pageBack()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    ShareDialog shareDialog;
    /**
     * shareSuccess() is called on a share-complete event only while this holds "1".
     */
    String shareResult = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareCompleteEvent event) {
        if (TextUtils.equals("1", shareResult)) {
            webView.loadUrl("javascript:shareSuccess()");
        }
    }

    /**
     * Alerts are confirmed silently so page script is never blocked. Each received title replaces
     * the header text, including any pageTitle set in onCreate.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                titleText.setText(title);
            }
        }
    }

    final class PageClient extends WebViewClient {

        final HomeWebViewActivity activity = HomeWebViewActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(HomeWebViewActivity.this, url);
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
                    timer.purge();
                }
                timer = new Timer();
                HomeWebViewTimerTask timerTask = new HomeWebViewTimerTask(this);
                // The first run comes 60000 ms after the start, then the task repeats every 1 ms
                // until a finish, an error or the next start cancels it.
                timer.schedule(timerTask, 60000L, 1L);
            }
        }
    }

    /**
     * Read from "isDuiFu" in onCreate, which only startDuiFuPage sets. It switches setupWebView to
     * the URL with device parameters.
     */
    private boolean duiFu = false;
}
