/*
 * Shows a web page in an embedded web view under a header with a share button and an offline
 * panel. onCreate reads the "url" and "title" extras, gets the account's verify code and calls
 * initWebView, which configures the view, attaches the "novice" JavaScript bridge and loads url +
 * "/mm/" + code when a connection is present. The web client reports loading by sending codes to a
 * HandlerHolder, and handlerMessage turns 10000 into showing the loading dialog, 10001 into hiding
 * it and 10002 into hiding it and swapping the web view for the offline panel. Links off the
 * opening url's host are handed to the system.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.bellerix.yplan.utils.webinterface.NoviceJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_novice_web)
public class NoviceWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Set to this activity in onCreate; used for the connectivity check and the loading dialog.
     */
    private Context context;
    private BroadcastReceiver receiver;

    /**
     * From the "url" extra; it is both the load base and the host that decides which links stay in
     * this view.
     */
    private String url;
    private String title;
    /**
     * The account's verify code, used as the last path segment of the loaded url; initWebView
     * replaces null with "".
     */
    private String userId;
    private UserInfoService account;

    @ViewInject(R.id.head_bottom_line)
    private ImageView headBottomLine;

    @ViewInject(R.id.discovery_title_text)
    private TextView titleText;

    @ViewInject(R.id.discovery_right_btn)
    private RelativeLayout rightButton;

    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;

    @ViewInject(R.id.novice_webview)
    private WebView webView;

    /**
     * Created in onCreate before initWebView, since initWebView hands it to the bridge and the web
     * client sends to it as soon as loading starts.
     */
    private HandlerUtils.HandlerHolder handler;

    private AnimatedProgressDialog loadingDialog;

    private ShareDialog shareDialog;

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Passwords and form data are not stored, zoom and file access are off, and JavaScript is
        // on so page script can reach the bridge.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new NoviceChromeClient());
        webView.setWebViewClient(new NoviceWebViewClient());
        // The bridge receives the account, handler, header title and share button, and page script
        // reaches it as "novice".
        webView.addJavascriptInterface(new NoviceJavaScriptInterface(NoviceWebViewActivity.this, account, handler, titleText, rightButton), "novice");

        // Connectivity is checked only at this moment; when offline nothing is loaded and the
        // panel stays up until tapped, which calls this method again.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            this.webView.setVisibility(View.VISIBLE);
            this.netUnuseableLayout.setVisibility(View.GONE);
            if (userId == null) {
                userId = "";
            }
            webView.loadUrl(url + "/mm/" + userId);
        } else {
            this.webView.setVisibility(View.GONE);
            this.netUnuseableLayout.setVisibility(View.VISIBLE);
        }

        this.webView.setOnLongClickListener(new NoviceLongClickListener(NoviceWebViewActivity.this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * The back arrow steps back through web history before closing; the offline button closes the
     * screen; the offline panel retries the load.
     */
    @Event(value = {R.id.iv_header_left, R.id.net_unuseable_btn, R.id.discovery_right_btn, R.id.net_unuseable_layout})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.discovery_right_btn:
                shareDialog.show();
                break;
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                initWebView();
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
        context = this;
        // The dialog is created before initWebView because the web client's first page start
        // already checks whether it is showing.
        loadingDialog = AnimatedProgressDialog.create(context);
        handler = new HandlerUtils.HandlerHolder(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The share button and header line show only when the title equals that fixed label; any
        // other title, null included, hides both.
        int visibility = "了解示例".equals(title) ? View.VISIBLE : View.GONE;
        rightButton.setVisibility(visibility);
        headBottomLine.setVisibility(visibility);
        account = new UserInfoServiceImpl(this);
        userId = account.getVerifyCode();
        titleText.setText(title);
        initWebView();
        // Builds the share dialog with fixed title, logo, link and text; the share button shows
        // it.
        shareDialog = new ShareDialog(this, getString(R.string.know_about_yd_share_title), R.mipmap.share_logo,
                "https://www.company.example/appwebc/index.php/App/other/about", getString(R.string.know_about_yd_share_content));
    }

    @Override
    protected void onDestroy() {
        // Unregistered only when a receiver has been assigned.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 10000 shows the loading dialog, 10001 hides it, 10002 hides it and replaces the web view
     * with the offline panel; other codes do nothing.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000: {
                loadingDialog.showSafely(this);
            }
            break;
            case 10001: {
                loadingDialog.dismissSafely(this);
            }
            break;
            case 10002: {
                loadingDialog.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netUnuseableLayout.setVisibility(View.VISIBLE);
            }
            break;

            default: {

            }
            break;
        }
    }

    /**
     * The back key walks back through web history and closes the screen only when there is none
     * left; returning true consumes it, other keys take the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page end is reported before the analytics pause here, and page start after the analytics
     * resume below, so each visit is timed as a pair.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);

    }

    /**
     * Every JavaScript alert is confirmed at once without showing anything; returning true tells
     * the web view the alert was handled, so page script continues.
     */
    final class NoviceChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            result.confirm();
            return true;
        }
    }

    /**
     * Drives the loading dialog through the handler and keeps navigation limited to the opening
     * site.
     */
    final class NoviceWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            handler.sendEmptyMessage(10001);
        }

        /**
         * Sends 10000 only when the dialog is not already up, so a chain of redirects shows it
         * once.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10000);
            }
        }

        /**
         * Any load error hides the dialog and shows the offline panel through code 10002.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            handler.sendEmptyMessage(10002);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "novice" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(NoviceWebViewActivity.this, url);
            }
            // Returning true in both branches means the web view never navigates on its own;
            // own-site links are loaded explicitly above.
            return true;
        }
    }
}
