/*
 * Opens a web page from the "url", "title" and "money_flow" extras and exposes a "safety" bridge
 * that is given the money_flow flag and a title listener. onCreate reads the extras, restyles the
 * header when money_flow is set, creates the title listener and then calls initWebView.
 * initWebView loads the page when online and otherwise shows the offline layout. The WebViewClient
 * drives a loading dialog and a 60-second timer through message codes 10000, 10001 and 10002,
 * which handlerMessage applies to the views. Page alerts appear as long toasts.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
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
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.SafeAssuranceWebJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_saftassurance_web)
public class SafeAssuranceSecondWebActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Found with findViewById in onCreate rather than injected, so it is null until that line
     * runs; all later setup depends on it.
     */
    private WebView webView;
    private String url;
    private String title;

    @ViewInject(R.id.home_webview_header_title)
    TextView titleView;

    HandlerUtils.HandlerHolder handler;

    //标题导航栏.
    @ViewInject(R.id.safeassurance_web_head)
    private RelativeLayout headLayout;

    @ViewInject(R.id.safeassurance_web_head_back_btn)
    private ImageView backButton;

    private Context context;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    /**
     * Replaced on each accepted page start and never reset to null; it is cancelled on finish,
     * error and onDestroy.
     */
    Timer timer;

    private AnimatedProgressDialog loadingHelper;
    /**
     * Must exist before initWebView runs, because the bridge receives whatever this field holds at
     * that moment.
     */
    private SafeAssuranceWebJavaScriptInterface.OnUpdateTitleListener titleListener;
    /**
     * Stays false when the extras are missing or lack money_flow; its value is copied into the
     * bridge when initWebView builds it.
     */
    private boolean moneyFlow = false;

    /**
     * Called from onCreate and from each tap on the offline layout. Each call reinstalls clients,
     * bridge and long-click listener, and reloads url when online.
     */
    private void initWebView(){
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);// 设置webview保存密码
        settings.setSaveFormData(false);// 设置webview保存表单数据
        settings.setJavaScriptEnabled(true);// 支持js
        // 规范页面大小使用
        settings.setSupportZoom(false);// 支持缩放 false 表示不能缩放
        settings.setAllowFileAccess(false); // 禁止访问本地文件系统
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新排版
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setUseWideViewPort(true); //将图片调整到适合webView大小
        settings.setDisplayZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webView.setVerticalScrollBarEnabled(false);//滚动条
        webView.setHorizontalFadingEdgeEnabled(false);//不具备水平渐变
        webView.setWebChromeClient(new SafeAssuranceChromeClient());
        webView.setWebViewClient(new SafeAssuranceWebViewClient());
        // Built with the current moneyFlow value and titleListener; page scripts see it as the
        // global "safety".
        webView.addJavascriptInterface(new SafeAssuranceWebJavaScriptInterface(this, moneyFlow, titleListener), "safety");
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnusableLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new SafeAssuranceSecondLongClickListener(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        // Uri.parse reads the host from the url extra on every call, so links stay inside only
        // when they point to the host the screen started on.
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    private void createTitleListener() {
        // Built with this activity and handed to the bridge later in initWebView.
        titleListener = new SafeAssuranceSecondTitleListener(this);
    }

    @Event(value = {R.id.iv_header_left, R.id.net_unuseable_btn, R.id.net_unuseable_layout}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_unuseable_layout:
                //初始化webview.
                initWebView();
                break;
            case R.id.iv_header_left:
            // Both buttons close the screen; this class does not walk the WebView history and does
            // not override the back key.
            case R.id.net_unuseable_btn:
                finish();
                break;
        }
    }
    @Override
    public void handlerMessage(Message msg) {
        // Codes: 10000 shows the loading dialog, 10001 hides it, and 10002 hides it and replaces
        // the WebView with the offline layout.
        switch (msg.what) {
            case 10000:
                loadingHelper.showSafely(this);
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            case 10002:
                loadingHelper.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netUnusableLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView= findViewById(R.id.saftassurance_webview);
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        handler = new HandlerUtils.HandlerHolder(this);
        // Without extras, url and title stay null and moneyFlow keeps its false default.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            url = bundle.getString("url");
            title = bundle.getString("title");
            moneyFlow = bundle.getBoolean("money_flow", false);
        }
        // money_flow switches the header to a dark background, a different back icon and a light
        // title colour before the title text is set.
        if (moneyFlow) {
            headLayout.setBackgroundColor(Color.parseColor("#5a5e6d"));
            //导航栏返回按钮icon
            backButton.setImageResource(R.mipmap.product_head_back_img);
            titleView.setTextColor(Color.parseColor("#ced2e0"));
        }
        titleView.setText(title);
        // Order matters: the listener must be created before initWebView builds the bridge with
        // it.
        createTitleListener();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    final class SafeAssuranceWebViewClient extends WebViewClient {

        final SafeAssuranceSecondWebActivity activity = SafeAssuranceSecondWebActivity.this;


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "safety" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(SafeAssuranceSecondWebActivity.this, url);
            }
            // Returning true in both branches tells the WebView that the link is handled; own-site
            // links load only through the explicit loadUrl.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while the dialog is up; it swaps to the offline layout and stops the
            // pending timeout task.
            if(loadingHelper.isShowing()){
                handler.sendEmptyMessage(10002);
                //手动取消timer线程
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A start that comes while the dialog is already showing keeps the running timeout
            // instead of starting a second one.
            if(!loadingHelper.isShowing()){
                handler.sendEmptyMessage(10000);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer();
                SafeAssuranceSecondTimerTask timerTask = new SafeAssuranceSecondTimerTask(this);
                // The first run is 60 * 1000 = 60000 ms after the start, then it repeats every 1
                // ms until finish, error or onDestroy cancels it.
                timer.schedule(timerTask, 60 * 1000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips any finish that arrives before a start has created the timer; otherwise 10001
            // closes the dialog.
            if(timer != null){
                handler.sendEmptyMessage(10001);
                //手动取消timer线程
                timer.cancel();
                timer.purge();
            }
        }
    }

    final class SafeAssuranceChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert text appears as a long toast and is confirmed at once, so the page's
            // alert() returns without a blocking dialog.
            Toast.makeText(SafeAssuranceSecondWebActivity.this, message, Toast.LENGTH_LONG).show();
            result.confirm();//处理结果
            return true;
        }
    }
}
