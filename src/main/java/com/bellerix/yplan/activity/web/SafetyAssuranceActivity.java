/*
 * Shows a fixed safety page in a WebView and appends the user's verify code to the address when
 * the user service returns one. A "novice" JavaScript bridge is installed that also receives the
 * WebView and the title view. onCreate creates the Timer, service and handler holder before
 * setupWebView, which the retry layout also runs again. PageClient shows the loading dialog on
 * page start and schedules a one-minute timeout on a fresh Timer. It clears both on finish or
 * error by posting codes that handlerMessage handles. The back key and the header button both walk
 * the WebView history before closing.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.SafetyAssuranceJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 安全保障页面
 */
@ContentView(R.layout.activity_safety_assurance)
public class SafetyAssuranceActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.safety_assurance_webview)
    private WebView webView; // 网页
    private Context context;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout noNetworkLayout;// 无网络时显示
    /**
     * Created in onCreate and only ever replaced by a new Timer, so the code here cancels it
     * without a null check.
     */
    Timer timeoutTimer;
    private AnimatedProgressDialog loadingDialog;
    /**
     * Assigned only inside the online branch of setupWebView. isOwnSite reads its host, and the
     * links it checks arise only after that branch has loaded a page.
     */
    private String url;
    @ViewInject(R.id.head)
    private TextView titleView; //修改后的title
    private UserInfoService userService;

    HandlerUtils.HandlerHolder handlerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        // Must exist before setupWebView, since a page start cancels the current timer directly.
        timeoutTimer = new Timer(); // 初始化计时器
        userService = new UserInfoServiceImpl(context);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        setupWebView();//设置WebView
    }

    @Override
    protected void onDestroy() {
        timeoutTimer.cancel();
        super.onDestroy();
    }

    /**
     * 设置WebView
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);//同步显示图片
        webView.setVerticalScrollBarEnabled(false);// 不显示垂直滚动条
        webView.setWebChromeClient(new ChromeClient());// 设置webChromeClient
        webView.setWebViewClient(new PageClient());// 设置webViewClient
        // The bridge named "novice" receives both the WebView and titleView, so page script can
        // act on the page and the header through it.
        webView.addJavascriptInterface(new SafetyAssuranceJavaScriptInterface(this, webView, titleView), "novice");
        //判断网络状态
        if (ConnectionNetWorkUtil.isConnectInternet(context)) { // 如果网络连接正常
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            //判断是否登录
            if (userService.getVerifyCode() == null) {
                url = "https://www.finance-portal.example/appwebc/index.php/App/platform/safety/mm/";
            } else {
                url = "https://www.finance-portal.example/appwebc/index.php/App/platform/safety/mm/" + userService.getVerifyCode();
            }

            webView.loadUrl(url); // 加载网页
        } else { //如果网络不正常 再网络不可用页面点击刷新重新加载
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
        // Attached again on every retry, together with the clients and the bridge above.
        webView.setOnLongClickListener(new SafetyAssuranceLongClickListener(this));

    }

    /** True for an https link on the host of the url this screen loads. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * Clicks from the header back button and the two retry views are routed to onClick through
     * this annotated method.
     */
    @Event(value = {R.id.iv_header_left,
            R.id.net_unuseable_layout,
            R.id.net_unuseable_btn})

    private void setOncleck(View view) {
        onClick(view);
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                loadingDialog.dismissSafely(this);
                webView.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * 点击返回键回掉
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with history is consumed. Otherwise super decides, so the screen
        // closes the normal way.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//是返回键，并且当前页webview有上一个历史记录
            webView.goBack();//使webview返回到自身的上一个页面
            return true;//不在向上预留返回响应（跳转到系统桌面）
        }
        //当没有上一个页面时
        return super.onKeyDown(keyCode, event);//返回响应上一个页面（跳转到系统的其他界面）
    }

    /**
     * 点击事件的回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left: // 点击左上角返回
                // return skips finish, so the screen stays open while history remains.
                if (webView.canGoBack()) { //如果有上一个页面
                    webView.goBack();//返回上一个页面
                    return;
                }
                finish();//关闭界面
                break;
            case R.id.net_unuseable_layout:// 重新加载页面
                setupWebView();
                break;
            case R.id.net_unuseable_btn://网络连接失败页面的 退出界面按钮 关闭webview
                finish();//关闭界面
                break;
            default:
                break;
        }
    }


    /**
     * JS 弹窗处理
     */
    final class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirms every alert without showing anything, so page alerts are silent on this
            // screen.
            result.confirm();
            return true;
        }
    }


    /**
     * 页面加载的监听
     */
    final class PageClient extends WebViewClient {
        final SafetyAssuranceActivity activity = SafetyAssuranceActivity.this;



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "novice" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);// 使用当前的WebView加载网页 当webView加载的时候回调用此方法
            } else {
                URLUtils.openOutside(SafetyAssuranceActivity.this, url);
            }

            // 本站页面view.loadurl时，是在当前Activity中显示，其他链接交给系统打开，重写方法（return true）。
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);//webView加载完成
            if (timeoutTimer != null) {
                handlerHolder.sendEmptyMessage(10001);//关闭对话框
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);//webView开始加载
            // The timer is cancelled and purged, then replaced, because a cancelled
            // java.util.Timer cannot schedule new tasks.
            if (!loadingDialog.isShowing()) {
                handlerHolder.sendEmptyMessage(10000);//开启对话框
                // 加载超时
                timeoutTimer.cancel();
                timeoutTimer.purge();
                timeoutTimer = new Timer();
                SafetyAssuranceTimerTask timerTask = new SafetyAssuranceTimerTask(this);
                // The first run of the timeout task comes 1000 × 60 = 60000 ms after the page
                // starts, unless a finish or error cancels it first.
                timeoutTimer.schedule(timerTask, 1000 * 60, 1);
            }

        }

        // webView加载报错
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 10002 dismisses the dialog and shows the retry layout in place of the WebView.
            handlerHolder.sendEmptyMessage(10002);
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
    }
}
