/*
 * Shows the current user's wealth ranking page in a WebView and lets page scripts call into the
 * app through a bridge named "discovery". onCreate reads the user id and then calls initWebView,
 * which either loads the ranking URL or shows the offline layout. A broadcast receiver for the
 * ConstUtil.RICHRANK action is registered in onCreate and unregistered in onDestroy. The nested
 * WebViewClient drives a loading dialog and a 60-second timer from page start, finish and error
 * callbacks. It reports each change as a message code, and handlerMessage applies that code to the
 * views. The back key and the header back button walk the WebView history before they close the
 * screen.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPacketExplainActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.RichRankJavaScriptInterface;
import com.bellerix.yplan.widget.ChildWebView;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 财富排行榜
 */
@ContentView(R.layout.activity_assets_rank)
public class RichRankActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{

    @ViewInject(R.id.assets_rank_webview)
    private ChildWebView webView;

    /**
     * Built in onCreate with this activity as listener, so codes sent by the WebView callbacks
     * come back to handlerMessage, where the views are changed.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    String shareImageUrl;
    String shareTitle;
    String shareUrl;
    String shareContent;
    ShareDialog shareDialog;
    /**
     * Replaced on each page start that is accepted and cancelled on finish, error and onDestroy.
     * It is never set back to null, so after the first start every null check on it passes.
     */
    Timer timer;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    private AnimatedProgressDialog loadingHelper;
    private Context context;
    private String userId;
    private String rankKey;

    private BroadcastReceiver shareReceiver;
    private IntentFilter shareFilter;

    /**
     * Can run more than once: from onCreate, from a tap on the offline layout, and for message
     * code 0. Each call installs fresh clients, bridge and long-click listener, and reloads the
     * page only when a network is found.
     */
    private void initWebView(){
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);// 设置webview保存密码
        settings.setSaveFormData(false);// 设置webview保存表单数据
        settings.setJavaScriptEnabled(true);// 支持js
        // 规范页面大小使用
        settings.setSupportZoom(false);// 支持缩放 false 表示不能缩放
        settings.setAllowFileAccess(false); // 禁止访问本地文件系统
        webView.setWebChromeClient(new RichRankChromeClient());
        webView.setWebViewClient(new RichRankWebViewClient());
        webView.setVerticalScrollBarEnabled(false);

        // Page scripts reach this object as the global "discovery"; it is added before loadUrl, so
        // the first page load already has it.
        webView.addJavascriptInterface(new RichRankJavaScriptInterface(RichRankActivity.this, rankKey), "discovery");
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnusableLayout.setVisibility(View.GONE);
            // The id that onCreate reads through getVerifyCode is appended as the last path
            // segment, so userId must be set before this method runs.
            webView.loadUrl("https://www.wealth-app.example/appwebc/index.php/App/Myrecord/ranklist/mm/"+userId);
        } else {
            // When offline, nothing is loaded; the offline layout stays up until a tap on it calls
            // initWebView again to retry.
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new RichRankLongClickListener(this));
    }

    /** True for an https link on the host of the ranking pages this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, "www.wealth-app.example");
    }
    @Event(value = {R.id.net_unuseable_btn, R.id.iv_header_left, R.id.iv_header_right, R.id.net_unuseable_layout, R.id.product_share_btn})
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
                // Goes back one page while the WebView has history and closes the screen only when
                // there is none.
                if (webView.canGoBack()) {    //获取上一访问记录
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            //右侧：进入说明web
            case R.id.iv_header_right:
                // The rule page is shown by RedPacketExplainActivity, which receives its address
                // in the WEB_URL extra.
                Intent intent = new Intent(context, RedPacketExplainActivity.class);
                intent.putExtra("WEB_URL","https://www.wealth-app.example/appwebc/index.php/App/other/rich_rank_rule");
                context.startActivity(intent);
                break;
            case R.id.product_share_btn:
                //调用js方法
                webView.loadUrl("javascript:share()");

                break;

        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Code 0 is not sent from this class; when it arrives, it reruns the full WebView
            // setup, including a reload when online.
            case 0:
                initWebView();
                break;
            case 10000:
                loadingHelper.showSafely(this);
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            // Sent from onReceivedError during a load; it closes the dialog and swaps the WebView
            // for the offline layout.
            case 10002:
                loadingHelper.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netUnusableLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context, loadingHelper and handlerHolder must all be set before initWebView, because
        // loading starts there and the client callbacks use them at once.
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        UserInfoService userInfoService = new UserInfoServiceImpl(context);
        //得到用户Id.
        userId = userInfoService.getVerifyCode();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        //初始化webview
        initWebView();

        // The receiver gets this activity and hears the ConstUtil.RICHRANK action until onDestroy
        // unregisters it.
        shareReceiver = new RichRankReceiver(this);
        shareFilter = new IntentFilter(ConstUtil.RICHRANK);
        registerReceiver(shareReceiver,shareFilter);
    }

    @Override
    protected void onDestroy() {
        // shareReceiver is assigned only at the end of onCreate, so it is checked before
        // unregistering.
        if(shareReceiver != null){
            unregisterReceiver(shareReceiver);
        }
        // Cancelling keeps a pending timeout task from running after the screen is gone; purge
        // removes the cancelled tasks from the timer's queue.
        if(timer != null){
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    final class RichRankWebViewClient extends WebViewClient {
        final RichRankActivity outer = RichRankActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(RichRankActivity.this, url);
            }
            // Returning true in both branches tells the WebView that the link is handled, so the
            // only navigation is the explicit loadUrl or the outside open.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while the dialog is up, that is, between a page start and its finish;
            // errors outside that window leave the views and the timer as they are.
            if(loadingHelper.isProgressShowing()){
                handlerHolder.sendEmptyMessage(10002);
                //手动取消timer线程
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A start that comes while the dialog is already up, such as a redirect within one
            // load, neither resends 10000 nor restarts the timeout.
            if(!loadingHelper.isProgressShowing()){
                handlerHolder.sendEmptyMessage(10000);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer();
                RichRankTimeoutTask timerTask = new RichRankTimeoutTask(this);
                // With java.util.Timer, the task first runs 60 * 1000 = 60000 ms after this start
                // and then repeats every 1 ms until finish, error or onDestroy cancels it.
                timer.schedule(timerTask, 60 * 1000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips any finish that arrives before a start has created the timer; otherwise 10001
            // closes the dialog.
            if(timer != null){
                handlerHolder.sendEmptyMessage(10001);
                //手动取消timer线程
                timer.cancel();
                timer.purge();
            }
        }
    }

    final class RichRankChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirms at once and returns true, so the page's alert() returns without any dialog
            // being shown.
            result.confirm();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after going back or closing stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听键盘事件
            if (webView.canGoBack()) {    //获取上一访问记录
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
