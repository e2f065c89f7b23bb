/*
 * Loads the card binding page for the member's verify code in the Tencent smtt WebView and exposes
 * a JavaScript bridge named "bankcarnew", built with the handler, title view and activity. Setup
 * runs once in onCreate, and the header back view gets its click listener in code. Page-load
 * callbacks post 10000, 10001 and 10002 to the handler to show, hide or fail the loading dialog. A
 * Timer shared with onDestroy arms a 60-second timeout for each load.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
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
import com.bellerix.yplan.utils.webinterface.BankcarnewJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bankcarnew)
public class BankcarNewAcitvity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.aboutus_webview)
    private WebView webView;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;
    /**
     * The header back view is injected so initWebView can attach BankcarBackClickListener to it
     * directly.
     */
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout backLayout;

    private Context context;
    private UserInfoService userService;

    HandlerUtils.HandlerHolder handler;

    /**
     * Timeout timer for the current load. onPageStarted replaces it, and it is cancelled on
     * finish, error or destroy.
     */
    Timer timer;
    private AnimatedProgressDialog loadingHelper;
    private BankcarnewJavaScriptInterface jsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        userService = new UserInfoServiceImpl(context);
        handler = new HandlerUtils.HandlerHolder(this);
        titleView.setText("绑定银行卡");
        // Runs only once, so returning to this screen does not reload the page.
        initWebView();
    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        // 隐藏缩放控件
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        webView.setWebChromeClient(new BankcarJsAlertChromeClient());
        webView.setWebViewClient(new BankcarPageClient());
        jsInterface = new BankcarnewJavaScriptInterface(context, handler, titleView, this);
        webView.addJavascriptInterface(jsInterface, "bankcarnew");
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnusableLayout.setVisibility(View.GONE);
            // Loaded only when online; when offline, the no-network layout replaces the WebView
            // and no page is requested.
            webView.loadUrl("https://www.lenderweb.example/appwebc/App/Custody/bind_card_new/mm/" + userService.getVerifyCode());
        } else {
            // 没网络显示界面
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new BankcarLongClickListener(this));
        backLayout.setOnClickListener(new BankcarBackClickListener(this));
    }

    /** True for an https link on the host of the card binding pages this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, "www.lenderweb.example");
    }

    final class BankcarPageClient extends WebViewClient {
        final BankcarNewAcitvity activity = BankcarNewAcitvity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Binding a card may pass through the bank's or depository's pages and come back, so they
            // still load here, but only pages on the screen's own site keep the "bankcarnew" bridge.
            if (isOwnSite(url)) {
                view.addJavascriptInterface(jsInterface, "bankcarnew");
            } else {
                view.removeJavascriptInterface("bankcarnew");
            }
            // Loading here and returning true keeps every navigation inside this WebView, after
            // the bridge has been kept or removed for the target URL.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the loading dialog and arms a new timer only when none is already showing, so
            // pages that start during one load share a single 60-second window.
            if (!AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10000);
                // 设置超时处理
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                BankcarTimeoutTask timeoutTask = new BankcarTimeoutTask(this);
                // BankcarTimeoutTask first runs 60000 ms after the page starts, unless a finish or
                // an error cancels the timer before then.
                timer.schedule(timeoutTask, 60000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            super.onPageFinished(view, url);
            // Here the timer is stopped only while the progress dialog is showing; a finish with
            // no dialog up leaves the timer running.
            if (AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // An error during a visible load switches to the no-network layout through 10002 and
            // stops the timer.
            if (AnimatedProgressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10002);
                timer.cancel();
                timer.purge();
            }

        }

    }

    final class BankcarJsAlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirms each alert at once and returns true, so no alert dialog appears and the
            // page script keeps running.
            result.confirm();
            return true;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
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
    protected void onDestroy() {
        // Stops a pending timeout task from running once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
