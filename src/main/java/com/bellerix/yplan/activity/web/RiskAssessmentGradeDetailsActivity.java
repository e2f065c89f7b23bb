/*
 * Shows a web page whose address and title arrive in the "url" and "title" intent extras, with a
 * "baseweb" bridge that is given the header title view. initWebView loads the page when a network
 * is found and otherwise shows the offline layout, which retries when tapped. The WebViewClient
 * sends codes 10000, 10001 and 10002 through handler to show the loading dialog, hide it, or swap
 * to the offline layout. It also keeps a 60-second timer running between page start and finish.
 * The back key asks the page to step back through its pageBack() script, while the header back
 * button uses the WebView history directly.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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
import com.bellerix.yplan.utils.webinterface.VipPrivilegeJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_risk_assessment_grade_details)
public class RiskAssessmentGradeDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
    private Context context;
    private String url;
    String pageTitle = "";

    @ViewInject(R.id.stable_webview)
    private WebView webView;

    @ViewInject(R.id.tv_header_title)
    private TextView titleView;

    HandlerUtils.HandlerHolder handler;
    /**
     * Replaced on every accepted page start and cancelled on finish, error and onDestroy; it stays
     * non-null after the first start.
     */
    Timer timer;

    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    private String userId;
    private UserInfoService userInfoService;

    private AnimatedProgressDialog loadingHelper;

    /**
     * Runs from onCreate and from each tap on the offline layout. Each call reinstalls the
     * clients, bridge and long-click listener, and reloads url when online.
     */
    private void initWebView(){
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);// 设置webview保存密码
        settings.setSaveFormData(false);// 设置webview保存表单数据
        settings.setJavaScriptEnabled(true);// 支持js
        // 规范页面大小使用
        settings.setSupportZoom(false);// 支持缩放 false 表示不能缩放
        settings.setAllowFileAccess(false); // 禁止访问本地文件系统

        webView.setVerticalScrollBarEnabled(false);//滚动条
        webView.setWebChromeClient(new RiskAssessmentChromeClient());
        // The bridge is built with the header TextView and is visible to page scripts as the
        // global "baseweb" from the first load onward.
        webView.addJavascriptInterface(new VipPrivilegeJavaScriptInterface(RiskAssessmentGradeDetailsActivity.this, titleView), "baseweb");
        webView.setWebViewClient(new RiskAssessmentWebViewClient());
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnusableLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new RiskAssessmentLongClickListener(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        // Uri.parse reads the host from the url extra on every call, so the allowed host is the
        // one the screen started on, not the one of the page currently shown.
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        userInfoService= new UserInfoServiceImpl(this);
        userId = userInfoService.getVerifyCode();
        // url must be set before initWebView, which loads it and whose isOwnSite parses it.
        url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        // Created before initWebView, so the first onPageStarted can already send 10000.
        handler = new HandlerUtils.HandlerHolder(this);
        initWebView();
    }

    @Event(value = {R.id.net_unuseable_btn, R.id.iv_header_left, R.id.net_unuseable_layout}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {

            case R.id.net_unuseable_layout:
                //初始化webview.
                initWebView();
                break;
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.iv_header_left:
                // Unlike the back key, the header button moves through the WebView history itself
                // instead of calling the page's pageBack().
                if (webView.canGoBack()) {    //获取上一访问记录
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
    @Override
    public void handlerMessage(Message msg) {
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

    final class RiskAssessmentWebViewClient extends WebViewClient {
        final RiskAssessmentGradeDetailsActivity outer = RiskAssessmentGradeDetailsActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "baseweb" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(RiskAssessmentGradeDetailsActivity.this, url);
            }
            // Returning true in both branches means the WebView never follows a link by itself;
            // own-site links load only through the explicit loadUrl.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while the loading dialog is up; it swaps to the offline layout and stops
            // the pending timeout task.
            if (loadingHelper.isShowing()) {
                handler.sendEmptyMessage(10002);
                //手动取消timer线程
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A start that comes while the dialog is already showing does not restart the timeout,
            // so one load keeps a single 60-second window.
            if (!loadingHelper.isShowing()) {
                handler.sendEmptyMessage(10000);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer();
                RiskAssessmentTimeoutTask timerTask = new RiskAssessmentTimeoutTask(this);
                // The first run comes 60 * 1000 = 60000 ms after the start, then it repeats every
                // 1 ms until cancelled.
                timer.schedule(timerTask, 60 * 1000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips any finish that arrives before a start has created the timer; otherwise 10001
            // closes the dialog.
            if (timer != null) {
                handler.sendEmptyMessage(10001);
                //手动取消timer线程
                timer.cancel();
                timer.purge();
            }
        }
    }

    final class RiskAssessmentChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirms at once and returns true, so alert() in the page returns without a dialog.
            result.confirm();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听键盘事件
            if (webView.canGoBack()) {    //获取上一访问记录
                // With history present, the page's pageBack() function runs in the current
                // document instead of goBack, so the page decides what back does; with no history
                // the screen closes.
                webView.loadUrl("javascript:pageBack()");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout task from firing after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }
}
