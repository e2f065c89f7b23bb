/*
 * Shows the result page after a purchase in a WebView, building its address from intent extras and
 * the stored verify code, and exposes a JavaScript bridge named "discovery". When a load starts,
 * the WebView client sends message 10000 to show a progress dialog and starts a one-minute timer.
 * When the page finishes it sends 10001 to hide the dialog, and on an error it sends 10002, which
 * hides the dialog and swaps in the no-network layout. These messages pass through handlerHolder
 * to handlerMessage, so onCreate must create handlerHolder and loadingDialog before the first
 * load. Every call to finish posts a product-list refresh event and starts the main screen.
 */
package com.bellerix.yplan.activity.web;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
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
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.BuySuccessNewJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_buy_success)
public class BuySuccessNewActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    /**
     * Created in onCreate before initWebView, because the WebView client sends its message codes
     * through it.
     */
    HandlerUtils.HandlerHolder handlerHolder;

    /**
     * Replaced on each page start that shows the dialog, because a cancelled Timer cannot be
     * scheduled again; it stays null until the first such start.
     */
    Timer timeoutTimer;

    @ViewInject(R.id.buy_success_webview)
    private WebView webView;

    @ViewInject(R.id.tv_header_title)
    private TextView titleView;

    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    private AnimatedProgressDialog loadingDialog;

    private UserInfoService userSession;

    private Context context;

    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for any
     * missing extra.
     */
    private String recordId = "-1";

    private String recordType = "-1";

    private String zoneDealName = "";

    private String investTime = "";

    private String buyCopies = "";

    private String expect = "";

    private String fastType = "";

    private String bespokeNum = "0";

    private String productName;

    private BuySuccessResultListener resultListener;

    final class BuySuccessChromeClient extends WebChromeClient {
        BuySuccessChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class BuySuccessWebViewClient extends WebViewClient {
        final BuySuccessNewActivity outer = BuySuccessNewActivity.this;
        BuySuccessWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(BuySuccessNewActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // timeoutTimer is non-null only after an onPageStarted has created it, so a page that
            // finishes before that sends no 10001.
            if (BuySuccessNewActivity.this.timeoutTimer != null) {
                BuySuccessNewActivity.this.handlerHolder.sendEmptyMessage(10001);
                BuySuccessNewActivity.this.timeoutTimer.cancel();
                BuySuccessNewActivity.this.timeoutTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This static check stops a second page start from restarting the dialog and timer
            // while any progress dialog is already showing.
            if (!AnimatedProgressDialog.isProgressShowing()) {
                BuySuccessNewActivity.this.handlerHolder.sendEmptyMessage(10000);
                // Stops the timer from an earlier load so that only one timeout can be pending at
                // a time.
                if (BuySuccessNewActivity.this.timeoutTimer != null) {
                    BuySuccessNewActivity.this.timeoutTimer.cancel();
                    BuySuccessNewActivity.this.timeoutTimer.purge();
                }
                BuySuccessNewActivity.this.timeoutTimer = new Timer();
                // reports a load timeout if the page has not finished within 60 seconds
                BuySuccessNewActivity.this.timeoutTimer.schedule(new BuySuccessTimeoutTask(this), 60000, 1);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // An error becomes message 10002 only while this screen's dialog is up, that is,
            // during a load; an error after the page has finished leaves the page visible.
            if (BuySuccessNewActivity.this.loadingDialog.isShowing() && AnimatedProgressDialog.isProgressShowing()) {
                BuySuccessNewActivity.this.handlerHolder.sendEmptyMessage(10002);
                BuySuccessNewActivity.this.timeoutTimer.cancel();
                BuySuccessNewActivity.this.timeoutTimer.purge();
            }
        }
    }

    public interface BuySuccessResultListener {
        void onResult(String title, String message, String url, String imageUrl);
    }

    /**
     * Sends the xUtils-bound header and no-network clicks into onClick, so both click paths share
     * one switch.
     */
    @Event({R.id.iv_header_left, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void setOncleck(View view) {
        onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.loadingDialog = AnimatedProgressDialog.create(this.context);
        // The extra keys differ from the field names: recordType comes from "status" and recordId
        // from "record_type".
        this.recordType = getIntent().getStringExtra("status");
        this.handlerHolder = new HandlerUtils.HandlerHolder(this);
        this.recordId = getIntent().getStringExtra("record_type");
        this.userSession = new UserInfoServiceImpl(this.context);
        this.zoneDealName = getIntent().getStringExtra("zoneDealName");
        this.investTime = getIntent().getStringExtra("invest_time");
        this.buyCopies = getIntent().getStringExtra("buy_copies");
        this.expect = getIntent().getStringExtra("expect");
        this.fastType = getIntent().getStringExtra("fastType");
        this.bespokeNum = getIntent().getStringExtra("bespokeNum");
        this.productName = getIntent().getStringExtra("name");
        // prepareData has an empty body, so initWebView works directly on the extras read above.
        prepareData();
        initWebView();
    }

    private void initWebView() {
        String mmUrl;
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setWebChromeClient(new BuySuccessChromeClient());
        this.webView.setWebViewClient(new BuySuccessWebViewClient());
        this.webView.setOnLongClickListener(new BuySuccessLongClickListener(this));
        // Page scripts reach this object under the name "discovery"; it is added before loadUrl,
        // so the first page already sees it.
        this.webView.addJavascriptInterface(new BuySuccessNewJavaScriptInterface(this.context, this.titleView, this.resultListener), "discovery");
        if (ConnectionNetWorkUtil.isConnectInternet(this.context)) {
            this.webView.setVisibility(View.VISIBLE);
            this.netUnusableLayout.setVisibility(View.GONE);
            // An empty or missing fastType selects the record address built from record_type,
            // record_id and the verify code, where a null code becomes an empty segment. For
            // example, recordType "1", recordId "88" and no stored code give
            // .../record_type/1/record_id/88/mm/.
            if (this.fastType == null || this.fastType.equals("")) {
                if (this.userSession.getVerifyCode() == null) {
                    mmUrl = "";
                } else {
                    mmUrl = this.userSession.getVerifyCode();
                }
                this.webView.loadUrl("https://www.invest-app.example/appwebc/index.php/App/custody/jixin_buy_success/record_type/" + this.recordType + "/record_id/" + this.recordId + "/mm/" + mmUrl);
                return;
            }
            // Any other fastType builds the address from the zone name, expected value, copies,
            // invest time, verify code and bespokeNum, each in its own path segment.
            this.webView.loadUrl("https://www.invest-app.example/appwebc/index.php/App/custody/jixin_buy_success/record_type/" + this.recordType + "/zoneDealName/" + this.zoneDealName + "/expect/" + this.expect + "/buy_copies/" + this.buyCopies + "/invest_time/" + this.investTime + "/mm/" + this.userSession.getVerifyCode() + "/bespokeNum/" + this.bespokeNum);
            return;
        }
        // When offline, no page is requested, and the no-network layout waits for a tap that calls
        // initWebView again.
        this.webView.setVisibility(View.GONE);
        this.netUnusableLayout.setVisibility(View.VISIBLE);
    }

    /** True for an https link on the host of the buy-success pages this screen loads. */
    private boolean isOwnSite(String link) {
        // shouldOverrideUrlLoading sends links that fail this check to URLUtils.openOutside
        // instead of loading them next to the bridge.
        return URLUtils.isOnSite(link, "www.invest-app.example");
    }

    private void prepareData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first; only when there is no history does the key
        // go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_unuseable_layout:
                initWebView();
                return;
            case R.id.iv_header_left:
                // The header back arrow mirrors the back key: it goes back through the page
                // history first, then calls finish.
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.net_unuseable_btn:
                finish();
            default:
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish, so the refresh event is posted and the main screen started on
        // every exit through finish, including from the no-network button.
        EventBus.getDefault().post(new ProductListEvent(MyApplication.refreshCodeAfterBuy));
        startActivity(new Intent(this, MainActivity.class));
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause, so that the analytics
        // page timing pairs up.
        MobclickAgent.onPageStart("Y2" + this.productName + "申请成功页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y2" + this.productName + "申请成功页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps a pending 60-second timeout from running after the screen is gone.
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer.purge();
        }
        super.onDestroy();
    }

    @Override
    public void handlerMessage(Message msg) {
        // 10000 shows the loading dialog, 10001 hides it, and 10002 hides it and replaces the page
        // with the no-network layout; other codes are ignored.
        switch (msg.what) {
            case 10000:
                this.loadingDialog.showSafely(this);
                break;
            case 10001:
                this.loadingDialog.dismissSafely(this);
                break;
            case 10002:
                this.loadingDialog.dismissSafely(this);
                this.webView.setVisibility(View.GONE);
                this.netUnusableLayout.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }
}
