/*
 * Hosts a web page whose address, title and money_flow flag arrive as intent extras. The page
 * loads in a WebView only when the device is online; otherwise a retry layout is shown. onCreate
 * reads the extras, styles the header, builds the title listener and then calls setupWebView.
 * setupWebView installs the page and chrome clients and a JavaScript bridge whose name depends on
 * whether the address equals the fixed share page. PageClient drives the loading dialog and a
 * one-minute timeout Timer by posting codes 10000, 10001 and 10002 through handlerHolder, and
 * handlerMessage switches on those same codes. A "share" broadcast receiver lives from onCreate to
 * onDestroy.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bellerix.yplan.utils.webinterface.SafeAssuranceWebJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 安全保障网页页面
 */
@ContentView(R.layout.activity_saftassurance_web)
public class SafeAssuranceWebActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.safeassurance_web_head)
    private RelativeLayout headLayout; // 头布局
    @ViewInject(R.id.safeassurance_web_head_back_btn)
    private ImageView backButton; // 返回按钮
    @ViewInject(R.id.home_webview_header_title)
    TextView titleView; // 标题
    /**
     * Looked up with findViewById in onCreate rather than injected, so it is non-null only after
     * that call.
     */
    private WebView webView; // 网页
    private Context context;
    private String title; // 标题
    private String url; //该页面的加载地址
    private IntentFilter shareFilter; //分享过滤
    private BroadcastReceiver shareReceiver; //分享广播
    private SafeAssuranceWebJavaScriptInterface.OnUpdateTitleListener titleListener; //更新标题
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout noNetworkLayout; // 无网络时显示
    HandlerUtils.HandlerHolder handlerHolder;

    /**
     * A new Timer is made on each page start that shows the dialog. It stays null until the first
     * such start, which is why the page-finished and destroy paths check it for null.
     */
    Timer timeoutTimer; //计时器
    @ViewInject(R.id.product_share_btn)
    RelativeLayout shareButtonLayout;
    private AnimatedProgressDialog loadingDialog;
    /**
     * Set from the "money_flow" extra. When true, the header is repainted dark, and the same flag
     * is passed to the JavaScript bridge.
     */
    private boolean moneyFlow = false; //是否是资金流向页面
    private UserInfoService userService;
    String shareTitle;
    String shareImageUrl;
    String shareUrl;
    String shareContent;
    ShareDialog shareDialog; // 分享对话框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        // 获取展示网页界面的webView控件
        webView = (WebView) findViewById(R.id.saftassurance_webview);
        userService = new UserInfoServiceImpl(this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        // 获取传的参数
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, url and title stay null, the share button is hidden and the "safety"
        // bridge is chosen.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            moneyFlow = bundle.getBoolean("money_flow", false);
        }
        /**
         * 如果是指定的页面则显示分享图标 否则不显示
         */
        if ("https://www.finance-portal.example/appwebc/index.php/app/other/yhcg".equals(url)) {
            shareButtonLayout.setVisibility(View.VISIBLE);
        } else {
            shareButtonLayout.setVisibility(View.GONE);
        }
        if (moneyFlow) {
            headLayout.setBackgroundColor(Color.parseColor("#5a5e6d"));
            backButton.setImageResource(R.mipmap.product_head_back_img);
            titleView.setTextColor(Color.parseColor("#ced2e0"));
        }

        titleView.setText(title); // 初始化标题

        // 初始化标题监听
        initTitleListener();
        // initTitleListener has to run first, because setupWebView hands titleListener to the
        // share page bridge, which would otherwise receive null.
        setupWebView();//设置WebView
        //注册广播
        shareReceiver = new SafeAssuranceWebShareReceiver(this);
        shareFilter = new IntentFilter("share");
        registerReceiver(shareReceiver, shareFilter);
    }


    /**
     * 设置WebView
     */
    private void setupWebView() {
        // Also called from the retry layout click, so every step here runs again per retry:
        // settings and clients are reapplied, the bridge is added again under the same name, and
        // the page loads only if the network check passes.
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new ChromeClient());// 设置webChromeClient
        webView.setWebViewClient(new PageClient());// 设置webViewClient
        //带分享的页面
        if ("https://www.finance-portal.example/appwebc/index.php/app/other/yhcg".equals(url)) {
            // The share page gets the "discovery" bridge with titleListener, so its script can
            // change the header title. Every other address gets the "safety" bridge with no
            // listener.
            webView.addJavascriptInterface(new SafeAssuranceWebJavaScriptInterface(this, moneyFlow, titleListener), "discovery");
        } else {//其他页面
            webView.addJavascriptInterface(new SafeAssuranceWebJavaScriptInterface(this, moneyFlow, null), "safety");
        }

        //判断网络状态
        if (ConnectionNetWorkUtil.isConnectInternet(context)) { // 如果网络连接正常
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            webView.loadUrl(url); // 加载网页
        } else { //如果网络不正常 再网络不可用页面点击刷新重新加载
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new SafeAssuranceWebLongClickListener(this));    //webView 长按监听
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * 初始化标题监听
     */
    private void initTitleListener() {
        titleListener = new SafeAssuranceWebTitleListener(this);
    }

    @Event(value = {
            R.id.safeassurance_web_head_back_btn,
            R.id.product_share_btn,
            R.id.net_unuseable_layout,
            R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.safeassurance_web_head_back_btn: // 点击左上角返回
                // Back walks the WebView history first and closes the screen only when there is no
                // earlier page. onBackPressed follows the same rule.
                if (webView.canGoBack()) { //如果有上一个页面
                    webView.goBack();//返回上一个页面
                } else {
                    finish();
                }

                break;
            case R.id.net_unuseable_layout:  // 重新加载页面
                setupWebView();
                break;
            case R.id.product_share_btn//点击分享
                    :
                webView.loadUrl("javascript:share()");
                break;
            case R.id.net_unuseable_btn://网络连接失败页面的 退出界面按钮 关闭webview
                finish();
                break;
            default:
                break;

        }
    }

    final class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // The alert text is shown as a long toast, and confirm() releases the waiting script.
            // Returning true stops the WebView from showing its own alert dialog.
            Toast.makeText(SafeAssuranceWebActivity.this, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }
    }

    /**
     * 页面加载的监听
     */
    final class PageClient extends WebViewClient {
        final SafeAssuranceWebActivity activity = SafeAssuranceWebActivity.this;


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside its bridge ("discovery" or "safety"); other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);// 使用当前的WebView加载网页 当webView加载的时候回调用此方法
            } else {
                URLUtils.openOutside(SafeAssuranceWebActivity.this, url);
            }

            // 本站页面view.loadurl时，是在当前Activity中显示，其他链接交给系统打开，重写方法（return true）。
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);//webView加载完成
            if (timeoutTimer != null) {
                // The null check skips dialog handling when no page start has created a timer.
                // purge drops the cancelled task from the timer's queue.
                handlerHolder.sendEmptyMessage(10001);//关闭对话框
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);//webView开始加载
            // Checking the dialog first means a page start that arrives while the dialog is
            // already up neither reposts 10000 nor restarts the timeout.
            if (!loadingDialog.isShowing()) {
                handlerHolder.sendEmptyMessage(10000);//开启对话框
                //加载超时
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                timeoutTimer = new Timer();//初始化计时器
                SafeAssuranceWebTimerTask timerTask = new SafeAssuranceWebTimerTask(this);
                // The timeout task first runs after 1000 × 60 = 60000 ms, unless onPageFinished or
                // onReceivedError cancels the timer before then.
                timeoutTimer.schedule(timerTask, 1000 * 60, 1);
            }
        }
        // webView加载报错

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 10002 makes handlerMessage dismiss the dialog and swap the WebView for the retry
            // layout.
            handlerHolder.sendEmptyMessage(10002);
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
    }

    @Override
    public void handlerMessage(Message message) {
        // 10000 shows the loading dialog and 10001 dismisses it. 10002 also hides the WebView and
        // shows the retry layout. Any other code is ignored.
        switch (message.what) {
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                loadingDialog.dismissSafely(this);
                webView.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending timeout task from firing after the screen is gone. The null
        // check covers a screen that never started a page.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (shareReceiver != null) {
            unregisterReceiver(shareReceiver);
        }
        super.onDestroy();
    }

    /**
     * 点击返回键回掉
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) { //判断如果有上一个页面
            webView.goBack();//返回上一个页面
        } else {
            finish();
        }
    }


}
