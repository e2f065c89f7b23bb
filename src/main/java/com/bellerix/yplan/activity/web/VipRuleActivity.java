/*
 * Shows the VIP rule page in a ChildWebView and asks UserInfoServiceImpl for the verify code on
 * every setup. setupWebView configures the view, exposes the inner VipRuleJsBridge as
 * "vip_privilege" so that page script can close the screen or change the header title, and loads
 * the page or shows the no-network layer. Page callbacks post codes 10000, 10001 and 10002 to
 * handlerMessage, which shows or hides the loading dialog or the error layer, while loadTimer
 * schedules a timeout task 60000 ms after a load starts. An EventBus handler finishes the screen
 * when a CloseEvent arrives on the main thread.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.bellerix.yplan.event.CloseEvent;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.widget.ChildWebView;

import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * VIP特权
 * 
 */
@ContentView(R.layout.activity_vip_rule)
public class VipRuleActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Injected from the layout; setupWebView and the back handling use it.
     */
    @ViewInject(R.id.vip_webview)
    private ChildWebView webView;
    private BroadcastReceiver receiver;
    /**
     * Created in onCreate before setupWebView; the page callbacks post their codes to
     * handlerMessage through it.
     */
    HandlerUtils.HandlerHolder handler;
    private Context context;
    @ViewInject(R.id.net_unuseable_layout)
    /** 网络无法连接提示层 */
    private RelativeLayout networkErrorLayout;
    /**
     * Timeout timer of the current load, null until the first page start.
     */
    Timer loadTimer;
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.tv_header_title)
    TextView titleText;
    private UserInfoService userService;

    /**
     * Runs from onCreate and on each tap of the no-network layer, and every run reads the verify
     * code from the service again.
     */
    private void setupWebView() {
        WebSettings webSetting = this.webView.getSettings();

        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(false);
        this.webView.setWebChromeClient(new VipRuleChromeClient());
        this.webView.setWebViewClient(new VipRulePageClient());
        // Page script calls close() and updateTitle() on window.vip_privilege.
        this.webView.addJavascriptInterface(new VipRuleJsBridge(), "vip_privilege");
        webView.setVerticalScrollBarEnabled(false);

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            this.webView.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
            // A verify code "42", for example, loads ".../vip_rule/mm/42"; a null code would be
            // written as "null".
            this.webView.loadUrl("https://www.app.example/appwebc/index.php/App/Other/vip_rule/mm/" + userService.getVerifyCode());
        } else {
            this.webView.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }

        webView.setOnLongClickListener(new VipRuleLongClickListener(this));
    }

    /** True for an https link on the host of the vip rule page this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, "www.app.example");
    }

    /**
     * The retry layer sets up again; header back first steps back in history; the retry button and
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

    final class VipRulePageClient extends WebViewClient {
        final VipRuleActivity activity = VipRuleActivity.this;

        public VipRulePageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "vip_privilege" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(VipRuleActivity.this, url);
            }
            // Returning true keeps every link away from the WebView's own navigation: on-site
            // links are loaded above, all others are opened outside.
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
            // While the dialog already shows, a further page start keeps the running timer.
            if (!loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10000);
                if (loadTimer != null) {
                    loadTimer.cancel();
                }
                // A cancelled Timer cannot schedule again, so each new load gets its own.
                loadTimer = new Timer();
                VipRuleTimeoutTask timeoutTask = new VipRuleTimeoutTask(this);
                // VipRuleTimeoutTask first runs after 60000 ms and then every 1 ms until
                // cancelled.
                loadTimer.schedule(timeoutTask, 60000L, 1l);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Errors bring up the error layer only while the loading dialog is still showing.
            if (loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10002);
                loadTimer.cancel();
                loadTimer.purge();
            }
        }
    }

    /** 函数JS桥接类 */
    class VipRuleJsBridge {
        final VipRuleActivity activity = VipRuleActivity.this;
        /**
         * 返回功能
         */
        @JavascriptInterface
        public void close() {
            // Lets page script close this screen.
            VipRuleActivity.this.finish();
        }

        /**
         * 更新标题
         * 
         * @param text
         *            标题文字
         */
        @JavascriptInterface
        public void updateTitle(final String text) {
            // JavaScript-interface methods run on a background thread, so the title change is
            // passed to runOnUiThread as a VipRuleTitleTask instead of touching the view here.
            VipRuleActivity.this.runOnUiThread(new VipRuleTitleTask(this, text));
        }
    }

    final class VipRuleChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once, so none is shown and the script carries on.
            result.confirm();
            return true;
        }

    }

    @Override
    public void handlerMessage(Message msg) {
        // 10000 shows the loading dialog, 10001 hides it, and 10002 hides it and shows the error
        // layer in place of the WebView.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context, dialog, service and handler are all set before setupWebView needs them.
        context = this;
        loadingDialog = LoadingDialog.create(this.context);
        userService = new UserInfoServiceImpl(this);
        handler = new HandlerUtils.HandlerHolder(this);
        setupWebView();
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
        if (this.receiver != null) {
            unregisterReceiver(receiver);
        }
        // Cancelling before super.onDestroy stops a pending timeout task from running for a
        // destroyed screen.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        // Runs on the main thread, so finish is called there.
        finish();
    }
}
