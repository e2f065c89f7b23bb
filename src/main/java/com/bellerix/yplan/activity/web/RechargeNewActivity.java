/*
 * Shows the newer recharge web page, whose own script handles back navigation and talks to the app
 * through a JavaScript bridge named "recharge". onCreate publishes the activity as the static
 * instance, reads the user's verify code and calls loadRechargePage, which sets up the view,
 * installs the clients and bridge and, when online, stores the page address in url before loading
 * it. Page-client callbacks send codes 10000, 10001 and 10002 through handler, and handlerMessage
 * turns them into the loading dialog and the offline panel. During navigation,
 * shouldOverrideUrlLoading uses isOwnSite, based on the host of url, to decide whether the bridge
 * stays attached. The records link opens RechargeRecordActivity with a title and address in the
 * intent.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.content.Intent;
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
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.RechargeJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Title: 充值网页
 */
@ContentView(R.layout.activity_recharge)
public class RechargeNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.recharge_webview)
    private WebView webView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;
    /**
     * titleView and closeLayout are handed to the bridge object built in loadRechargePage.
     */
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.recharge_close_btn)
    private RelativeLayout closeLayout;
    /**
     * Labelled in onCreate as the entry to the recharge records.
     */
    @ViewInject(R.id.jilu)
    private TextView recordView;
    private String userId;
    private UserInfoService userInfoService;

    HandlerUtils.HandlerHolder handler;
    private Context context;
    Timer timer;

    private AnimatedProgressDialog loadingDialog;
    private RechargeJavaScriptInterface jsInterface;
    /**
     * Empty until loadRechargePage runs while online; after that it holds the recharge page
     * address, whose host isOwnSite compares links against.
     */
    public String url = "";
    /**
     * Passed by value to the bridge when it is built, so reassigning this field later does not
     * change the string the bridge was given.
     */
    public String backBehavior = "finish";

    /**
     * Set in onCreate to the latest screen and returned by getInstance; it is null before any
     * screen is created.
     */
    private static RechargeNewActivity instance;
    public static RechargeNewActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        userInfoService = new UserInfoServiceImpl(this);
        userId = userInfoService.getVerifyCode();
        handler = new HandlerUtils.HandlerHolder(this);
        recordView.setText("充值记录");
        loadRechargePage();
    }

    /**
     * Also the retry path from the offline panel; each run builds a new bridge object and adds it
     * under the same name.
     */
    private void loadRechargePage() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebChromeClient(new RechargeNewChromeClient());
        webView.setWebViewClient(new RechargeNewPageClient());
        jsInterface = new RechargeJavaScriptInterface(this,this, webView,closeLayout, titleView, backBehavior, "recharge");
        // Registered before the first load so the recharge page has the bridge from the start;
        // later link navigations decide again in shouldOverrideUrlLoading.
        webView.addJavascriptInterface(jsInterface, "recharge");

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnuseableLayout.setVisibility(View.GONE);
            // The address is stored in url before loading, since isOwnSite takes the site's host
            // from it.
            url = "https://www.app-host.example/appwebc/index.php/App/Recharge/jixin_index/mm/" + userId;
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            netUnuseableLayout.setVisibility(View.VISIBLE);
        }
    }

    /** True for an https link on the host of the recharge page this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * Title: click事件：点击返回键，点击关闭按钮
     */
    @Event(value = {R.id.iv_header_left, R.id.recharge_close_btn, R.id.net_unuseable_layout, R.id.net_unuseable_btn, R.id.close_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                // The page's own pageBack script decides what back means, so the header arrow does
                // not use WebView history here.
                webView.loadUrl("javascript:pageBack()");
                break;
            case R.id.recharge_close_btn:
                // 充值记录
                String rechargeUrl = "https://www.app-host.example/appwebc/index.php/App/Recharge/jixin_record/mm/" + userId;
                startActivity(new Intent(RechargeNewActivity.this, RechargeRecordActivity.class)
                        .putExtra("title", "充值记录")
                        .putExtra("url", rechargeUrl));
                break;
            // close_btn appears only in this screen's click list and closes the screen directly.
            case R.id.close_btn:
                finish();
                break;
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                loadRechargePage();
                break;
            default:
                break;
        }
    }

    /**
     * 接口实现：接收消息
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // 网站加载等待框开始
                loadingDialog.showSafely(RechargeNewActivity.this);
                break;
            case 10001:
                // 网站加载等待框关闭
                loadingDialog.dismissSafely(RechargeNewActivity.this);
                break;
            case 10002:
                // 网络加载异常
                loadingDialog.dismissSafely(RechargeNewActivity.this);

                // After an error the screen matches an offline start, so a tap on the panel reruns
                // loadRechargePage.
                webView.setVisibility(View.GONE);
                netUnuseableLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 覆盖父类的onKeyDown方法，响应返回（设备/软件）按钮的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the page's pageBack script only while the WebView is visible; on the
        // offline panel it falls through to the inherited key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.getVisibility() == View.VISIBLE) {
            webView.loadUrl("javascript:pageBack()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Title: RechargeNewPageClient
     * Description:  浏览器设置
     */
    final class RechargeNewPageClient extends WebViewClient {
        /**
         * Gives anything handed this client, such as the timeout task built in onPageStarted, a
         * reference to the activity.
         */
        final RechargeNewActivity outer = RechargeNewActivity.this;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only a start while the dialog is hidden arms a fresh deadline, so pages starting
            // while it is up do not reset it; any earlier timer is cancelled first so one deadline
            // stands.
            if (!loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10000);

                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                RechargeNewTimeoutTask timeoutTask = new RechargeNewTimeoutTask(this);
                // Due 60 * 1000 = 60000 ms after the load begins, unless onPageFinished or
                // onReceivedError cancels it first.
                timer.schedule(timeoutTask, 60 * 1000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for any finished page once a timer has been created, dismissing the dialog and
            // cancelling the deadline.
            if (timer != null) {
                handler.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A recharge may pass through the bank's or depository's pages and come back, so they still
            // load here, but only pages on the screen's own site keep the "recharge" bridge.
            if (isOwnSite(url)) {
                // Adding it again on each own-site link restores the bridge after an earlier link
                // to another site removed it.
                view.addJavascriptInterface(jsInterface, "recharge");
            } else {
                view.removeJavascriptInterface("recharge");
            }
            // The link loads in this WebView whichever branch ran, and true keeps the WebView's
            // default handling from running.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Hands the failure to handlerMessage, which shows the offline panel, and stops the
            // deadline.
            handler.sendEmptyMessage(10002);
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Title: RechargeNewChromeClient
     * Description: webView弹窗
     */
    final class RechargeNewChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once and never shown; true tells the WebView the alert has
            // been handled.
            result.confirm();
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is started in onResume and ended here, bracketing each visible stretch for
        // Umeng.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending timeout before teardown so it does not run after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Clears the static reference only if it still points here; for example, if screen A is
        // replaced by a newer B before A is destroyed, A's destroy leaves B reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
