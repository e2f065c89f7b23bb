/*
 * Shows a rule or explanation web page, whose address comes in extra "WEB_URL", inside a
 * ChildWebView with JavaScript on and a "discovery" bridge object. onCreate hides the close button
 * for a fixed set of addresses and appends the user's verify code to the claims page, then
 * initWebView sets up the view and loads it or shows the no-network layout. ExplainWebViewClient
 * keeps links on the page's own host inside the view and sends the others out through URLUtils.
 * Its start, finish and error callbacks post codes 10000, 10001 and 10002 through holder to
 * handlerMessage, which shows or hides the progress dialog, and a 60-second Timer posts 10002 when
 * a page never finishes.
 */
package com.bellerix.yplan.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.RedpacketExplainJavaScriptInterface;
import com.bellerix.yplan.widget.ChildWebView;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 红包说明等HTML页面
 */
@ContentView(R.layout.activity_helpcenter)
public class RedPacketExplainActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    // Web链接
    private String url;
    // 上下文
    private Context context;

    @ViewInject(R.id.helpcenter_webview)
    private ChildWebView webView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout noNetLayout;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.helpcenter_close_btn)
    private RelativeLayout closeButton;

    private AnimatedProgressDialog progressDialog;

    private IntentFilter filter;
    /**
     * Created per load in onPageStarted and cancelled on finish, error, timeout and destroy.
     */
    Timer loadTimer;// 网络连接的超时判断

    /**
     * Routes the load-state codes to handlerMessage and is also handed to the JavaScript bridge.
     */
    HandlerUtils.HandlerHolder holder;

    @Event({R.id.iv_header_left, R.id.helpcenter_close_btn, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            // Header back steps back in web history when it can; otherwise it falls through to the
            // close cases and finishes.
            case R.id.iv_header_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            case R.id.helpcenter_close_btn:
            case R.id.net_unuseable_btn:
                finish();
                break;
            // Tapping the no-network layout retries by running the whole setup and load again.
            case R.id.net_unuseable_layout:
                initWebView();
                break;
        }
    }

    // 广播接收者
    private BroadcastReceiver receiver;

    // 用户帐户的服务
    private UserInfoService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        service = new UserInfoServiceImpl(context);

        progressDialog = AnimatedProgressDialog.create(context);

        // The address must be present, since equals is called on it right away.
        url = getIntent().getStringExtra("WEB_URL");

        holder = new HandlerUtils.HandlerHolder(this);

        // For these fixed addresses the close button is hidden; the header back button still
        // closes the screen.
        if (url.equals("https://www.app.example/appwebc/index.php/App/other/rich_rank_rule")
                || url.equals("https://www.app.example/appwebc/index.php/App/other/deposit_product")
                || url.equals("https://www.app.example/appwebc/index.php/App/other/deposit_rule")
                || url.equals("https://www.app.example/appwebc/index.php/App/other/dayloan_product")
                || url.equals("https://www.app.example/appwebc/index.php/App/other/dayloan_rule")
                || url.equals("https://www.app.example/appwebc/index.php/App/other/privilege_rule")
                || url.equals("https://www.app.example/appwebc/index.php/App/other/privilege_product")
                || url.equals("https://www.app.example/appwebc/index.php/App/Platform/index")
                || url.equals("https://www.app.example/appwebc/index.php/App/Platform/claims/mm/")
                || url.equals("https://www.app.example/appwebc/index.php/App/Platform/assetFlow")) {

            // 以上页面隐藏右上角的"关闭"
            closeButton.setVisibility(View.INVISIBLE);

            // The claims page gets the user's verify code appended to ".../claims/mm/"; without a
            // code the bare address loads.
            if (url.equals("https://www.app.example/appwebc/index.php/App/Platform/claims/mm/")) {
                if (service.getVerifyCode() != null) {
                    url = "https://www.app.example/appwebc/index.php/App/Platform/claims/mm/" + service.getVerifyCode();
                }
            }
        } else {
            // 除此之外，都要有"关闭"按钮
            closeButton.setVisibility(View.VISIBLE);
        }

        // 初始化WebView
        initWebView();

        // 注册IntentFilter
        filter = new IntentFilter(ConstUtil.RED_RULE);
        registerReceiver(receiver, filter);
    }

    /**
     * webview的加载实现
     */
    private void initWebView() {
        // Runs again on each retry, so the clients and the bridge are set anew before loading.
        WebSettings settings = webView.getSettings();

        // 不保存密码和表单数据
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // 设置和启用js的脚本
        settings.setJavaScriptEnabled(true);
        // 设置是否支持缩放
        settings.setSupportZoom(false);
        // 禁止访问文件数据
        settings.setAllowFileAccess(false);

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new ExplainWebViewClient());

        // 注入js接口
        webView.addJavascriptInterface(new RedpacketExplainJavaScriptInterface(this, titleView, holder), "discovery");
        // 取消竖直滚动条
        webView.setVerticalScrollBarEnabled(false);

        // 如果有网络
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            // Loads only when a connection exists; otherwise the no-network layout offers a retry.
            webView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);

            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }

        // Returning true consumes long presses, so the view's default long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        // The host comes from url after any verify code was appended, which leaves the host
        // unchanged.
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history before closing; the key is consumed either way.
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
     * 加载超时的类
     */
    class LoadTimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Cancelling inside run stops the 1 ms repeat set in onPageStarted, so the task runs
            // once.
            loadTimer.cancel();
            loadTimer.purge();

            holder.sendEmptyMessage(10002);
        }
    }

    /**
     * webviewChromeclient加载实现部分
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {

            // Confirms every alert at once and returns true, so no dialog appears and the page
            // script continues.
            result.confirm();

            return true;
        }
    }

    /**
     * webviewClient加载实现部分
     */
    final class ExplainWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(RedPacketExplainActivity.this, url);
            }
            // Returning true means every link is handled here, either by the loadUrl above or by
            // the outside opener.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Only a load that starts while the dialog is hidden shows it and starts a timer, so
            // redirects during a load keep the running timer.
            if (!progressDialog.isProgressShowing()) {
                holder.sendEmptyMessage(10000);

                // An earlier timer is cancelled first so at most one timeout is pending.
                if (loadTimer != null) {
                    loadTimer.cancel();
                }
                loadTimer = new Timer();
                LoadTimeoutTask task = new LoadTimeoutTask();
                // The first run comes after 60000 ms, so a page still loading a minute later is
                // treated as failed.
                loadTimer.schedule(task, 60000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // A null timer means no load was timed, so nothing is dismissed.
            if (loadTimer != null) {
                holder.sendEmptyMessage(10001);

                loadTimer.cancel();
                loadTimer.purge();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Errors switch to the no-network layout only while the dialog is up, that is during a
            // timed load.
            if (progressDialog.isProgressShowing()) {
                holder.sendEmptyMessage(10002);

                loadTimer.cancel();
                loadTimer.purge();
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // 10000 marks a load start, 10001 its end, and 10002 a failed end that swaps in the
        // no-network layout.
        switch (msg.what) {
            case 10000:
                progressDialog.showSafely(this);
                break;
            case 10001:
                progressDialog.dismissProgress(this);
                break;
            case 10002:
                progressDialog.dismissProgress(this);

                webView.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout so no 10002 arrives after the screen is gone.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every page shown here is reported under the one page name "其他".
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }
}
