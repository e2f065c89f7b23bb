/*
 * Shows the VIP rules page for the current member in a WebView, with a "vip_privilege" JavaScript
 * bridge that is given the header title view. onCreate sets the context, loading dialog, user
 * service, member id and handler, and then setupWebView configures the view and loads the page or
 * shows the no-network layer. Page callbacks post codes 10000, 10001 and 10002 to handlerMessage,
 * which shows or hides the loading dialog or the error layer, while loadTimer schedules a timeout
 * task 60000 ms after a load starts. A receiver for ConstUtil.VIP_PRIVILEGE is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import com.bellerix.yplan.base.LoadingDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.VipPrivilegeJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * VIP特权
 * 
 */
@ContentView(R.layout.activity_vip_privilege)
public class VipPrivilegeActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.stable_webview)
    private WebView webView;
    /**
     * Set in onCreate; it delivers the page callbacks' codes to handlerMessage.
     */
    HandlerUtils.HandlerHolder handler;
    private BroadcastReceiver receiver;
    private Context context;
    private IntentFilter receiverFilter;
    private UserInfoService userService;
    @ViewInject(R.id.net_unuseable_layout)
    /** 网络无法连接提示层 */
    private RelativeLayout networkErrorLayout;
    /**
     * Timeout timer of the current load, null until the first page start and replaced at each new
     * start.
     */
    Timer loadTimer;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    private LoadingDialog loadingDialog;

    /**
     * Read once in onCreate, so a retry from the error layer reuses this value instead of asking
     * the service again.
     */
    private String memberId;

    /**
     * Runs from onCreate and on each tap of the no-network layer, and every run sets the clients
     * and bridge again and reloads.
     */
    private void setupWebView() {
        WebSettings webSetting = this.webView.getSettings();

        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(false);

        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new VipChromeClient());
        // Page script reaches this bridge as window.vip_privilege, and the bridge is handed
        // titleText.
        this.webView.addJavascriptInterface(new VipPrivilegeJavaScriptInterface(this, titleText), "vip_privilege");
        this.webView.setWebViewClient(new VipPageClient());

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            this.webView.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
            // The member id becomes the last path segment: memberId "42" loads
            // ".../vip_rule/mm/42", and a null id would be written as "null".
            this.webView.loadUrl("https://www.app.example/appwebc/index.php/App/Other/vip_rule/mm/" + memberId);
        } else {
            this.webView.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }

        webView.setOnLongClickListener(new VipPrivilegeLongClickListener(this));
    }

    /** True for an https link on the host of the VIP pages this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, "www.app.example");
    }

    /**
     * The retry layer sets up again; header back steps back in history first; the retry button and
     * back with no history finish; other ids are ignored.
     */
    @Event({ R.id.net_unuseable_layout, R.id.net_unuseable_btn, R.id.iv_header_left })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_unuseable_layout:
                setupWebView();
                return;
            case R.id.net_unuseable_btn:
                break;
            case R.id.iv_header_left:
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    return;
                }
                break;
        default:
            return;
        }
        finish();
    }

    @Override
    public void handlerMessage(Message msg) {
        // 10000 shows the loading dialog, 10001 hides it, and 10002 hides it and shows the
        // no-network layer in place of the WebView.
        switch (msg.what) {
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                loadingDialog.dismissSafely(this);
                this.webView.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    final class VipPageClient extends WebViewClient {
        final VipPrivilegeActivity outer = VipPrivilegeActivity.this;

        public VipPageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "vip_privilege" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(VipPrivilegeActivity.this, url);
            }
            // Returning true means every link is either loaded by hand above or handed to
            // URLUtils.openOutside, never followed by the WebView itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // With a timer present, a finished page dismisses the dialog and stops the timeout.
            if (loadTimer != null) {
                handler.sendEmptyMessage(10001);
                loadTimer.cancel();
                loadTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // While the dialog already shows, a further page start keeps the current timer.
            if (!loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10000);
                if (loadTimer != null) {
                    loadTimer.cancel();
                }
                // The old timer was cancelled, and a cancelled Timer cannot schedule again, so a
                // fresh one is made.
                loadTimer = new Timer();
                VipPrivilegeTimeoutTask timeoutTask = new VipPrivilegeTimeoutTask(this);
                // VipPrivilegeTimeoutTask first runs after 60000 ms and then every 1 ms until the
                // timer is cancelled.
                loadTimer.schedule(timeoutTask, 60000L, 1l);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only an error during a load whose dialog is still showing brings up the error layer.
            if (loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10002);
                loadTimer.cancel();
                loadTimer.purge();
            }
        }
    }

    final class VipChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed without showing a dialog, and true tells the WebView the alert
            // was handled.
            result.confirm();
            return true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context for the connectivity check, the dialog and the member id all exist before
        // setupWebView is called.
        context = this;
        loadingDialog = LoadingDialog.create(this.context);
        userService = new UserInfoServiceImpl(this);
        memberId = userService.getVerifyCode();
        handler = new HandlerUtils.HandlerHolder(this);
        setupWebView();

        // 页面跳转 广播接收器
        receiver = new VipPrivilegeReceiver(this);
        // Broadcasts for ConstUtil.VIP_PRIVILEGE reach the receiver for as long as the screen
        // exists.
        receiverFilter = new IntentFilter(ConstUtil.VIP_PRIVILEGE);
        registerReceiver(receiver, receiverFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history and finishes only when none is left; true consumes
        // the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending timeout task after the screen is gone; the unregister matches
        // the registration in onCreate.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (this.receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
