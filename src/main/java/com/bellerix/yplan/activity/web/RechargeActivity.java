/*
 * Shows the recharge web page for the signed-in user in a WebView, or an offline panel when there
 * is no connection. onCreate reads the user's verify code and calls loadWebPage, which sets up the
 * view, installs the page and chrome clients and loads the page. The page client reports load
 * progress by sending codes 10000, 10001 and 10002 through handler, and handlerMessage turns them
 * into showing or hiding the loading dialog or switching to the offline panel. The timer field is
 * shared: the page client replaces it on each fresh load, and its callbacks and onDestroy cancel
 * it.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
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
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Title: 充值网页
 */
@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.recharge_webview)
    private WebView webView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnuseableLayout;

    /**
     * Holds the verify code read in onCreate; it is appended to the recharge page address, so the
     * loaded page depends on the user.
     */
    private String userId;
    private UserInfoService userInfoService;

    /**
     * Created in onCreate with this activity as its listener; the page client posts its load-state
     * codes through it.
     */
    HandlerUtils.HandlerHolder handler;
    private Context context;
    /**
     * Holds at most one uncancelled timer, because onPageStarted cancels the previous one before
     * creating another.
     */
    Timer timer;

    private AnimatedProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        userInfoService = new UserInfoServiceImpl(this);
        userId = userInfoService.getVerifyCode();
        handler = new HandlerUtils.HandlerHolder(this);

        loadWebPage();
    }

    /**
     * Also the retry path: tapping the offline panel reruns it, which installs new clients and
     * repeats the connectivity check.
     */
    private void loadWebPage() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebChromeClient(new RechargeChromeClient());
        webView.setWebViewClient(new RechargePageClient());

        // When offline nothing is loaded; the panel stays up until a tap on it calls this method
        // again.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            webView.setVisibility(View.VISIBLE);
            netUnuseableLayout.setVisibility(View.GONE);
            webView.loadUrl("https://www.app-host.example/appwebc/index.php/App/Recharge/index/mm/" + userId);
        } else {
            webView.setVisibility(View.GONE);
            netUnuseableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new RechargeLongPressBlocker(this));
    }

    /**
     * Title: click事件：点击返回键，点击关闭按钮
     */
    @Event(value = {R.id.iv_header_left, R.id.recharge_close_btn, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                // The header arrow steps back through page history first and only closes the
                // screen when there is none, as the hardware key does in onKeyDown.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.recharge_close_btn:
                finish();
                break;
            // The offline panel's button leaves the screen, while a tap elsewhere on the panel
            // retries the load.
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                loadWebPage();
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
                loadingDialog.showSafely(RechargeActivity.this);
                break;
            case 10001:
                // 网站加载等待框关闭
                loadingDialog.dismissSafely(RechargeActivity.this);
                break;
            case 10002:
                // 网络加载异常
                loadingDialog.dismissSafely(RechargeActivity.this);

                // After a load error the screen is in the same state as an offline start, so a tap
                // on the panel retries through loadWebPage.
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
        // Back is always consumed here: history is popped if possible, otherwise the activity
        // finishes, so the inherited back handling never runs.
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
     * Title: RechargePageClient
     * Description:  浏览器设置
     */
    final class RechargePageClient extends WebViewClient {
        /**
         * Gives anything handed this client, such as the timeout task built in onPageStarted, a
         * reference to the activity.
         */
        final RechargeActivity outer = RechargeActivity.this;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only a load that starts while the dialog is hidden arms a new deadline; pages that
            // start while it is up keep the existing timer, so the 60 seconds count from the first
            // start.
            if (!loadingDialog.isShowing()) {
                handler.sendEmptyMessage(10000);

                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                RechargeTimeoutTask timeoutTask = new RechargeTimeoutTask(this);
                // The task is due 60 * 1000 = 60000 ms after the load starts; a finish or error
                // before then cancels it before it runs.
                timer.schedule(timeoutTask, 60 * 1000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once any load has started a timer exists, so this dismisses the dialog and stops the
            // deadline; purge then drops the cancelled task from the timer's queue.
            if (timer != null) {
                handler.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView and true is returned, so the WebView's default
            // handling of the link never runs.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Reports the failure for handlerMessage to hide the dialog and show the offline
            // panel, then stops the deadline.
            handler.sendEmptyMessage(10002);
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Title: RechargeChromeClient
     * Description: webView弹窗
     */
    final class RechargeChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms every alert at once and returns true, so no alert dialog appears and the
            // page's script continues as if OK was pressed.
            result.confirm();
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking pairs onPageStart in onResume with onPageEnd here, so each visible
        // stretch is recorded under this page name.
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
    protected void onDestroy() {
        // Stops any pending timeout before the activity is torn down, so it cannot fire against a
        // destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
