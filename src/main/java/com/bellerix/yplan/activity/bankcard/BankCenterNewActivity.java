/*
 * Hosts the bank card centre as a web page in the Tencent smtt WebView and bridges it to native
 * code through a JavaScript object named "discovery". Every onResume rebuilds the WebView setup
 * and reloads the page for the member's verify code, or shows the no-network layout when offline.
 * Page-load callbacks post codes 10000 to 10002 to the handler to show, hide or fail the loading
 * dialog. A Timer shared with onDestroy watches each load. Native code reaches the page by calling
 * its JavaScript functions pageBack, updateBank and app.delBank, the last with tradePassword.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.PayPsdStatusInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.webinterface.BankCenterNewJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bank_center_new)
public class BankCenterNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.home_webview)
    WebView webView;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    Context context;

    /**
     * Timeout timer for the current load. onPageStarted replaces it, and it is cancelled when the
     * page finishes or fails or the activity is destroyed.
     */
    Timer timer;
    AnimatedProgressDialog loadingHelper;

    UserInfoService userService;
    /**
     * Read by handler case 0 to choose the status passed to the pay password screen.
     */
    PayPsdStatusInfo payPsdStatus;
    Gson gson;
    HandlerUtils.HandlerHolder handler;
    private Utils utils;
    private String memberCode;
    PasswordPopup popup;
    /**
     * Inserted by handler case 1 into the app.delBank JavaScript call; it stays empty until set.
     */
    String tradePassword = "";

    /**
     * Called from onResume and from the no-network retry tap, so each call rebuilds the clients
     * and bridge and reloads the page. jsListener must already exist, which onCreate ensures
     * through initJsListener.
     */
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        // 隐藏缩放控件
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);

        // 使用同一个webview用于显示网页，这里代码很重要，否则跳转到系统浏览器中
        webView.setWebChromeClient(new JsAlertChromeClient());
        webView.setWebViewClient(new BankCenterPageClient());
        webView.setVerticalScrollBarEnabled(false);
        // The same bridge object is kept by BankCenterPageClient, which adds or removes it for
        // each URL the page navigates to.
        jsInterface = new BankCenterNewJavaScriptInterface(context, jsListener, titleView);
        webView.addJavascriptInterface(jsInterface, "discovery");
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnusableLayout.setVisibility(View.GONE);
            webView.loadUrl("https://www.lenderweb.example/appwebc/index.php/app/Safety/eAccount/mm/"
                    + userService.getVerifyCode());
        } else {
            // 没网络显示界面
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new BankCenterLongClickListener(this));
    }

    /** True for an https link on the host of the card centre pages this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, "www.lenderweb.example");
    }

    final class BankCenterPageClient extends WebViewClient {
        final BankCenterNewActivity activity = BankCenterNewActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The card flow may pass through the bank's or depository's pages and come back, so they
            // still load here, but only pages on the screen's own site keep the "discovery" bridge.
            if (isOwnSite(url)) {
                view.addJavascriptInterface(jsInterface, "discovery");
            } else {
                view.removeJavascriptInterface("discovery");
            }
            // Loading the URL here and returning true keeps navigation inside this WebView after
            // the bridge has been adjusted.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
            // Only a page start with no progress dialog up shows the dialog and arms a timer.
            // Pages that start while it is already up, such as redirects, do not restart the
            // 60-second window.
            if (!AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10000);
                // 设置超时处理
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                BankCenterNewTimeoutTask timeoutTask = new BankCenterNewTimeoutTask(this);
                // BankCenterNewTimeoutTask first runs 60000 ms after the page starts, unless
                // onPageFinished or onReceivedError cancels the timer first.
                timer.schedule(timeoutTask, 60000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // The dialog is hidden only if showing, but any existing timeout timer is always
            // stopped.
            if (loadingHelper.isShowing()) {
                handler.sendEmptyMessage(10001);
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error while the dialog is up sends 10002, which swaps the WebView for the
            // no-network layout, and the timer is stopped.
            if (AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10002);
                timer.cancel();
                timer.purge();
            }

        }

    }

    final class JsAlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {

            // Confirming at once and returning true means the page's alert() calls never show a
            // dialog, and the script continues immediately.
            result.confirm();
            return true;
        }
    }

    private BankCenterNewJavaScriptInterface.BankCenterNewJSListener jsListener;

    private BankCenterNewJavaScriptInterface jsInterface;

    private void initJsListener() {

        jsListener = new BankCenterNewJsHandler(this);
    }

    /**
     * 输入密码框
     */
    final void showPopup() {

        // Builds a new PasswordPopup on each call, anchored to the window's decor view. Its verify
        // events go to PasswordVerifyListener and its dismissal to PopupDismissListener.
        popup = new PasswordPopup(BankCenterNewActivity.this,
                new PasswordVerifyListener(this));
        popup.show(BankCenterNewActivity.this.getWindow().getDecorView());
        popup.setOnDismissListener(new PopupDismissListener(this));

    }

    @Event(value = {R.id.iv_header_left, R.id.net_unuseable_layout,R.id.net_unuseable_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                // The header back button and onBackPressed both call the page's pageBack(), so the
                // page decides how to go back.
                webView.loadUrl("javascript:pageBack()");
                break;
            case R.id.net_unuseable_layout: // 无网络图片

                // Tapping the no-network layout retries the whole WebView setup and load.
                initWebView();
                break;
            case R.id.net_unuseable_btn:
                finish();
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Bundle bundle = new Bundle();
                // Status 1 or 0 is copied into the bundle, and any other value leaves "status"
                // out. fromBank=1 and pwd "0" are always added.
                if (payPsdStatus.getStatus() == 1) {
                    bundle.putInt("status", 1);
                } else if (payPsdStatus.getStatus() == 0) {
                    bundle.putInt("status", 0);
                }
                // 界面标记来自银行卡
                bundle.putInt("fromBank", 1);
                bundle.putString("pwd", "0");
                openActivity(EditPayPasswordActivity.class, bundle);
                break;
            case 1:
                // The trade password is embedded as a double-quoted string argument of
                // app.delBank.
                webView.loadUrl("javascript:app.delBank(\"" + tradePassword
                        + "\")");
                break;
            case 10000:// 正在加载
                loadingHelper.showSafely(this);
                break;
            case 10001:// 加载完成
                loadingHelper.dismissSafely(this);
                break;
            case 10002:// 加载出错
                loadingHelper.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netUnusableLayout.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the system back key never finishes the activity directly; the
        // page handles it.
        webView.loadUrl("javascript:pageBack()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        userService = new UserInfoServiceImpl(this);

        gson = new Gson();

        utils = new Utils();

        memberCode = userService.getVerifyCode();
        handler = new HandlerUtils.HandlerHolder(this);

        titleView.setText("银行卡");

        // Creates jsListener before onResume runs initWebView, which hands it to the bridge.
        initJsListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // 如果是从第三方存管接口
        if ("mobile".equals(intent.getStringExtra("mobile"))) {

            // When the intent returns from the depository flow with "mobile"="mobile", its isSucc
            // value goes to JsReloadRunnable, posted to the WebView's queue. Any other intent only
            // asks the page to refresh through updateBank().
            final String isSucc = intent.getStringExtra("isSucc");
            webView.post(new JsReloadRunnable(this, isSucc));

        } else {
            // 不是第三方存管接口
            webView.loadUrl("javascript:updateBank()");
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("Y4-银行卡页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {

        initWebView();
        super.onResume();
        MobclickAgent.onPageStart("Y4-银行卡页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {

        // Cancelling here stops a pending timeout task from running after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

}
