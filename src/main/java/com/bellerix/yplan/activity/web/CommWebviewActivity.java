/*
 * Shows a page given by the "url" and "title" extras in a WebView. A JavaScript bridge named
 * "baseweb" lets the page show a toast, change the header title, close the screen, open a
 * customer-service sheet or open a record by id. Links on the starting page's host stay in the
 * WebView; all others leave through URLUtils.openOutside. Loading uses message codes: 10000 shows
 * the dialog, 10001 hides it, and 10002 hides it and shows the no-network layout, with a 60-second
 * timer started at page start. While history exists, the back key and the header arrow both ask
 * the page to run its own pageBack().
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vip_privilege)
public class CommWebviewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
    /**
     * Set to this activity in onCreate; the bridge passes it to the toast helper.
     */
    Context context;

    private AnimatedProgressDialog loadingDialog;

    String title = "";

    /**
     * Recreated at each page start that shows the dialog, and cancelled on page finish, on error
     * and in onDestroy.
     */
    Timer timeoutTimer;

    @ViewInject(R.id.stable_webview)
    private WebView webView;

    @ViewInject(R.id.tv_header_title)
    TextView titleView;

    HandlerUtils.HandlerHolder handlerHolder;

    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    private String url;

    private Utils utils;

    UserInfoService userService;

    private String userId;

    com.flyco.dialog.widget.ActionSheetDialog menuDialog;

    /**
     * Entries of the customer-service action sheet built in showServiceDialog; the sheet shows
     * them in this order.
     */
    private String[] menuItems = new String[]{"拨打电话：400-000-0000", "在线联系客服"};

    NewPermissionUtil permissionUtil;

    final class CommChromeClient extends WebChromeClient {
        CommChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class CommWebViewClient extends WebViewClient {

        final CommWebviewActivity outer = CommWebviewActivity.this;

        CommWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "baseweb" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(CommWebviewActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (CommWebviewActivity.this.timeoutTimer != null) {
                CommWebviewActivity.this.handlerHolder.sendEmptyMessage(10001);
                CommWebviewActivity.this.timeoutTimer.cancel();
                CommWebviewActivity.this.timeoutTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Tests this screen's own dialog, so a page start during a load that is still showing
            // it keeps the running timer and schedules no second timeout.
            if (!CommWebviewActivity.this.loadingDialog.isShowing()) {
                CommWebviewActivity.this.handlerHolder.sendEmptyMessage(10000);
                // A cancelled Timer cannot be reused, so a fresh Timer follows the cancel of the
                // old one.
                if (CommWebviewActivity.this.timeoutTimer != null) {
                    CommWebviewActivity.this.timeoutTimer.cancel();
                    CommWebviewActivity.this.timeoutTimer.purge();
                }
                CommWebviewActivity.this.timeoutTimer = new Timer();
                // reports a load timeout if the page has not finished within 60 seconds
                CommWebviewActivity.this.timeoutTimer.schedule(new CommWebviewTimeoutTask(this), 60000, 1);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only an error while the dialog is up, that is, during a load, replaces the page with
            // the no-network layout.
            if (CommWebviewActivity.this.loadingDialog.isShowing()) {
                CommWebviewActivity.this.handlerHolder.sendEmptyMessage(10002);
                CommWebviewActivity.this.timeoutTimer.cancel();
                CommWebviewActivity.this.timeoutTimer.purge();
            }
        }
    }

    /**
     * Page script calls these methods off the main thread, so the calls that touch views below are
     * posted to a view or run through runOnUiThread.
     */
    class CommJsInterface {

        final CommWebviewActivity outer = CommWebviewActivity.this;

        private CommJsInterface() {
        }

        @JavascriptInterface
        public void toast(String content) {
            CommWebviewActivity.this.utils.Toast(content, CommWebviewActivity.this.context);
        }

        @JavascriptInterface
        public void updateTitle(String text) {
            // Posting to the title view applies the new text on the main thread.
            CommWebviewActivity.this.titleView.post(new CommWebviewSetTextRunnable(this, text));
        }

        @JavascriptInterface
        public void back() {
            CommWebviewActivity.this.finish();
        }

        @JavascriptInterface
        public void kefu() {
            CommWebviewActivity.this.runOnUiThread(new CommWebviewServiceDialogRunnable(this));
        }

        @JavascriptInterface
        public void tiaozhaiquan(String id) {
            CommWebviewActivity.this.runOnUiThread(new OpenScatteredRecordRunnable(this, id));
        }
    }

    @Event({R.id.iv_header_left, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                if (this.webView.canGoBack()) {
                    this.webView.loadUrl("javascript:pageBack()");
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.net_unuseable_layout:
                initWebView();
                return;
            case R.id.net_unuseable_btn:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.loadingDialog = AnimatedProgressDialog.create(this.context);
        this.userService = new UserInfoServiceImpl(this);
        this.userId = this.userService.getVerifyCode();
        this.utils = new Utils();
        this.permissionUtil = new NewPermissionUtil(this);
        // The url extra is required: initWebView loads it, and isOwnSite parses its host for every
        // link.
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        this.titleView.setText(this.title);
        // handlerHolder must exist before initWebView, because the page callbacks send their
        // messages through it.
        this.handlerHolder = new HandlerUtils.HandlerHolder(this);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new CommChromeClient());
        // Added before loadUrl, so the first page already sees the "baseweb" object.
        this.webView.addJavascriptInterface(new CommJsInterface(), "baseweb");
        this.webView.setWebViewClient(new CommWebViewClient());
        if (ConnectionNetWorkUtil.isConnectInternet(this.context)) {
            this.webView.setVisibility(View.VISIBLE);
            this.netUnusableLayout.setVisibility(View.GONE);
            this.webView.loadUrl(this.url);
        } else {
            this.webView.setVisibility(View.GONE);
            this.netUnusableLayout.setVisibility(View.VISIBLE);
        }
        this.webView.setOnLongClickListener(new CommWebviewLongClickListener(this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        // The reference host is always the starting url's, not the current page's, so the rule
        // stays tied to where the screen began after any navigation.
        return URLUtils.isOnSite(link, Uri.parse(this.url).getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and it is always consumed, either by pageBack() or by
        // finish.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.webView.canGoBack()) {
            this.webView.loadUrl("javascript:pageBack()");
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending timeout so that it cannot run after the screen is destroyed.
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer.purge();
        }
        super.onDestroy();
    }

    @Override
    public void handlerMessage(Message msg) {
        // After 10002, the no-network layout stays visible until it is tapped, which calls
        // initWebView and reloads the url.
        switch (msg.what) {
            case 10000:
                this.loadingDialog.showSafely(this);
                return;
            case 10001:
                this.loadingDialog.dismissSafely(this);
                return;
            case 10002:
                this.loadingDialog.dismissSafely(this);
                this.webView.setVisibility(View.GONE);
                this.netUnusableLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a new action sheet from menuItems on every call, replacing menuDialog, styles it, and
     * attaches the item listener only after show.
     */
    final void showServiceDialog() {
        this.menuDialog = new com.flyco.dialog.widget.ActionSheetDialog(this, this.menuItems, null);
        this.menuDialog.cancelTextColor(Color.parseColor("#FF7700"));
        this.menuDialog.title("工作时间：08:30-18:00");
        this.menuDialog.itemTextSize(18.0f);
        this.menuDialog.titleTextSize_SP(14.0f);
        this.menuDialog.itemTextColor(Color.parseColor("#8E8E93"));
        this.menuDialog.titleTextColor(Color.parseColor("#666666"));
        this.menuDialog.setCanceledOnTouchOutside(true);
        this.menuDialog.cornerRadius(14.0f);
        this.menuDialog.show();
        this.menuDialog.setOnOperItemClickL(new CommWebviewDialogListener(this));
    }
}
