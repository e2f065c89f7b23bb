/*
 * Hosts the depository web flow in a WebView. It loads an appJump page built from the user's
 * verify code and an optional "first" extra, and it exposes a JavaScript bridge named "discovery"
 * only while pages stay on the depository host. onCreate reads the intent extras and services,
 * then initWebView wires the clients and loads the page. During each load PageStateClient posts
 * message codes through handlerHolder and starts a timeout Timer, and handlerMessage turns the
 * codes into the loading dialog or the network-error view. Back, by header button or key, may open
 * a screen chosen by the "from" extra and then always finishes.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MyAssetsActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.OpenBankDepositoryJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_open_bank_depository_webview)
public class OpenBankDepositoryWebActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netErrorLayout;
    @ViewInject(R.id.depository_webview)
    WebView webView;
    @ViewInject(R.id.depository_title_text)
    private TextView titleView;
    /**
     * Timer for the current load: onPageStarted replaces it, and onPageFinished, onReceivedError
     * and onDestroy cancel it.
     */
    Timer timeoutTimer;
    Context context;
    private AnimatedProgressDialog loadingDialog;
    HandlerUtils.HandlerHolder handlerHolder;
    private OpenBankDepositoryJavaScriptInterface jsInterface;
    private UserInfoService userService;
    private String accountId;
    /**
     * Code from the "from" extra, never null after onCreate; both back paths map it to a screen to
     * open before finishing.
     */
    String fromSource;
    /**
     * Value of the "first" extra, possibly null; when non-empty it is appended to the start URL as
     * a "first" segment.
     */
    private String firstPage;

    /**
     * Must run after handlerHolder, accountId, firstPage and loadingDialog are set: the bridge
     * takes handlerHolder, the URL uses accountId and firstPage, and loading fires page callbacks
     * that read loadingDialog. JavaScript is on because pages reach the app through the bridge,
     * while saved passwords, form data and file access stay off.
     */
    private void initWebView() {
        WebSettings webSet = webView.getSettings();
        webSet.setSavePassword(false);
        webSet.setSaveFormData(false);
        webSet.setJavaScriptEnabled(true);
        webSet.setSupportZoom(false);
        webSet.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new ChromeAlertClient());
        webView.setWebViewClient(new PageStateClient());
        jsInterface = new OpenBankDepositoryJavaScriptInterface(context, titleView, handlerHolder,this,
                new WebCloseListener(this));
        // Registered before the first loadUrl so the initial page already sees the bridge; later
        // navigations add or remove it in shouldOverrideUrlLoading.
        webView.addJavascriptInterface(jsInterface, "discovery");
        // Example: with accountId "42" and firstPage "abc" the URL ends in
        // "/appJump/mm/42/first/abc"; with a null or empty firstPage it ends in "/appJump/mm/42".
        if (TextUtils.isEmpty(firstPage)){
            webView.loadUrl("https://www.depository-app.example/appwebc/index.php/App/Custody/appJump/mm/" +accountId);
        }else {
            webView.loadUrl("https://www.depository-app.example/appwebc/index.php/App/Custody/appJump/mm/" +accountId+"/first/"+firstPage);
        }
        webView.setOnLongClickListener(new WebLongClickListener(this));
    }

    /** True for an https link on the host of the depository pages this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, "www.depository-app.example");
    }

    @Event({R.id.iv_header_left, R.id.net_unuseable_layout})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                // Codes 1, 5, 8, 9, 10 and 11 open a screen before this one closes; 2, 3, 4, 6, 7,
                // any other value and an empty code only finish. Example: "8" starts
                // SettingNewActivity, then finish() runs.
                if (!TextUtils.isEmpty(fromSource)){
                    Intent intent = null;
                    switch (fromSource){
                        case "1":
                            intent = new Intent(context, MyAssetsActivity.class);
                            break;
                        case "2":
                            break;
                        case "3":
                            break;
                        case "4":
                            break;
                        case "5":
                            intent = new Intent(context, MainActivity.class);
                            break;
                        case "6":
                            break;
                        case "7":
                            break;
                        case "8":
                            intent = new Intent(context, SettingNewActivity.class);
                            break;
                        case "9":
                            intent = new Intent(context, DepositorySettingShangraoActivity.class);
                            break;
                        case "10":
                            intent = new Intent(context, RedPackageRecordActivity.class);
                            break;
                        case "11":
                            intent = new Intent(context, ScatterdDetailsActivity.class);
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                finish();
                break;
            case R.id.net_unuseable_layout:
                // Tapping the error layout retries: the WebView is shown again and reloads the
                // appJump URL for accountId, without any "first" segment even if one was given.
                netErrorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://www.depository-app.example/appwebc/index.php/App/Custody/appJump/mm/" +accountId);
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page events are paired: ended here and started in onResume under the same page
        // name.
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
    public void handlerMessage(Message msg) {
        // The WebView callbacks post these codes through handlerHolder rather than changing views
        // themselves, and this method applies them; 60000 both hides the dialog and swaps the
        // WebView for the error layout.
        switch (msg.what) {
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 60000:
                loadingDialog.dismissSafely(this);
                webView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled in the order initWebView needs them; loadingDialog in particular must
        // exist before initWebView starts the first load.
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userService  = new UserInfoServiceImpl(context);
        // A null verify code becomes an empty string so the URL concatenation never produces the
        // text "null".
        if (userService.getVerifyCode() == null){
            accountId = "";
        }else{
            accountId = userService.getVerifyCode();
        }
        fromSource = getIntent().getStringExtra("from");
        if (null == fromSource){
            fromSource = "";
        }
        firstPage = getIntent().getStringExtra("first");
        loadingDialog = AnimatedProgressDialog.create(context);
        initWebView();
        webView.setOnTouchListener(new WebViewTouchListener(this));
    }

    /**
     * Confirms every JavaScript alert at once and returns true, so no dialog appears and the page
     * script continues as if OK were pressed; the alert message is dropped.
     */
    final class ChromeAlertClient extends WebChromeClient {//接管了js对话框，alert走了这个方法
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class PageStateClient extends WebViewClient {
        final OpenBankDepositoryWebActivity activity = OpenBankDepositoryWebActivity.this;
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The depository flow may pass through the bank's pages and come back, so they still load
            // here, but only pages on the screen's own site keep the "discovery" bridge.
            if (isOwnSite(url)) {
                view.addJavascriptInterface(jsInterface, "discovery");
            } else {
                view.removeJavascriptInterface("discovery");
            }
            // Loading the URL in the same view and returning true keeps every navigation inside
            // this WebView, with the bridge state already set for the new page.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only a start that finds no dialog showing sets up the dialog and timer, so repeated
            // starts during redirects don't stack them.
            if (!loadingDialog.isShowing()){
                handlerHolder.sendEmptyMessage(10000);
                // Cancels any earlier timer so at most one timeout is pending per load.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                timeoutTimer = new Timer();
                TimeoutTask timeoutTask = new TimeoutTask(this);
                // The task first runs 60000 ms after the page starts unless onPageFinished,
                // onReceivedError or onDestroy cancels the timer before then.
                timeoutTimer.schedule(timeoutTask, 60000L, 1L);
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog.isShowing()) {
                handlerHolder.sendEmptyMessage(10001);
                // Cancelling here keeps the timeout task from running after a successful load;
                // purge drops the cancelled task from the timer's queue.
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while loadingDialog reports isProgressShowing; it then posts 60000 to show
            // the error layout and stops the pending timeout.
            if(loadingDialog.isProgressShowing()){
                handlerHolder.sendEmptyMessage(60000);
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
        }


    }

    @Override
    protected void onDestroy() {
        // A java.util.Timer runs tasks on its own thread, so it is cancelled here to keep the task
        // from running after the activity is gone; it is null if no page ever started.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(fromSource)){
                Intent intent = null;
                switch (fromSource){
                    case "1":
                        intent = new Intent(context, MyAssetsActivity.class);
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                    case "5":
                        intent = new Intent(context, MainActivity.class);
                        break;
                    case "6":
                        break;
                    case "7":
                        break;
                    case "8":
                        intent = new Intent(context, SettingNewActivity.class);
                        break;
                    case "9":
                        intent = new Intent(context, DepositorySettingShangraoActivity.class);
                        break;
                    case "10":
                        intent = new Intent(context, RedPackageRecordActivity.class);
                        break;
                    case "11":
                        intent = new Intent(context, ScatterdDetailsActivity.class);
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
