/*
 * Shows the disclosure web page and loads member activity data. onCreate builds the loading
 * dialog, the user session, InfoReportHandler and a receiver for the ConstUtil.DISCOVERY action,
 * then calls fetchActivity, which posts message 10000 and requests the member's activity data.
 * loadWebPage configures the WebView and the "discovery" bridge, then either loads the disclosure
 * page for the current verify code or shows the no-network layout. ReportWebViewClient reports
 * load start, finish and error to the handler as 10000, 10001 and 10002 and arms a 60 second
 * timeout, which onDestroy cancels.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.DiscoveryJavaScriptInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 信批界面
 */
@ContentView(R.layout.activity_discovery_asset_audit)
public class DiscoveryInfoReportActivity extends BaseActivity  {

    @ViewInject(R.id.discovery_webview)
    WebView infoReportWebView;                    //发现WebView处理类
    List<String> reportTargetItems = new ArrayList<>();
    List<String> riskTargetItems = new ArrayList<>();
    private Context context;
    @ViewInject(R.id.discovery_title_text)
    private TextView titleTextView;
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout leftBtnLayout;
    @ViewInject(R.id.discovery_right_img)
    private ImageView rightImgView;
    @ViewInject(R.id.discovery_right_txt)
    private TextView rightTxtView;
    @ViewInject(R.id.discovery_right_btn)
    private RelativeLayout rightBtnLayout;
    String riskTargetList,receivedTitle,receivedImgUrl,receivedUrl,receivedContext,callbackText,reportTargetList,bbsValue,interfaceTag,shopValue;
    @ViewInject(R.id.net_unuseable_layout)
    RelativeLayout netUnuseableLayout;
    /**
     * Load timeout timer, replaced at each page start and cancelled on finish, on error and in
     * onDestroy.
     */
    Timer timeoutTimer;
    Handler handler;
    AnimatedProgressDialog loadingDialog;
    /**
     * Supplies the verify code for both the data request and the page URL; each call reads it
     * fresh rather than caching it.
     */
    UserInfoService userSession;
    private BroadcastReceiver discoveryReceiver;//发现界面的广播
    private IntentFilter discoveryFilter;//广播拦截器

    final void loadWebPage() {

        // Everything below runs again on each retry tap, creating new clients and a new bridge
        // every time.
        infoReportWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = infoReportWebView.getSettings();

        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);

        infoReportWebView.setWebChromeClient(new ReportChromeClient());
        infoReportWebView.setWebViewClient(new ReportWebViewClient());

        // The bridge gets the handler and the title-bar views, plus the values interfaceTag,
        // callbackText and riskTargetList hold at this moment.
        DiscoveryJavaScriptInterface picIntent = new DiscoveryJavaScriptInterface(context,
                interfaceTag,infoReportWebView,handler,titleTextView,leftBtnLayout,rightImgView,
                rightTxtView,rightBtnLayout,callbackText,riskTargetList);

        infoReportWebView.addJavascriptInterface(picIntent, "discovery");

        // With a connection the WebView is shown and the offline layout hidden; without one it is
        // the reverse and no page loads, and tapping the offline layout calls this method again.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {

            //网络可用
            infoReportWebView.setVisibility(View.VISIBLE);
            netUnuseableLayout.setVisibility(View.GONE);

            String mm = userSession.getVerifyCode();

            // Without a verify code the page is requested with the path ending at mm/ and no
            // member segment.
            if (mm == null) {
                infoReportWebView.loadUrl("https://www.web-app.example/appwebc/index.php/App/discover/xinpi/mm/");
            } else {
                infoReportWebView.loadUrl("https://www.web-app.example/appwebc/index.php/App/discover/xinpi/mm/" + userSession.getVerifyCode());
            }
        } else {
            //网络不可用
            infoReportWebView.setVisibility(View.GONE);
            netUnuseableLayout.setVisibility(View.VISIBLE);
        }

        //设置长按事件
        infoReportWebView.setOnLongClickListener(new InfoReportLongClickListener(this));
    }

    @Event({R.id.net_unuseable_layout,R.id.net_unuseable_btn})
    private void onClick(View view) {

        int id = view.getId();

        switch (id) {
            // The offline button closes the screen, while tapping the rest of the offline layout
            // retries loadWebPage.
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                loadWebPage();
                break;
        }
    }


    /**
     * 加载信批项目数据
     */
    public void fetchActivity() {

        Log.e("走了","走了");

        //开启加载图标
        handler.sendEmptyMessage(10000);

        //网络请求，加载数据
        RequestParams params = new RequestParams("https://www.service-api.example/papic/Member/Activity/index/mm/"+userSession.getVerifyCode());
        // The response is handled by InfoReportRequestCallback, which receives this activity.
        x.http().request(HttpMethod.GET, params, new InfoReportRequestCallback(this));
    }



    /**
     * 重写onCreate方法
     * @param savedInstanceState activity创建时传入的bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        userSession = new UserInfoServiceImpl(context);
        // The handler exists before fetchActivity posts to it, and the receiver registered below
        // is removed in onDestroy.
        handler = new InfoReportHandler(this);
        discoveryReceiver = new InfoReportBroadcastReceiver(this);
        discoveryFilter = new IntentFilter(ConstUtil.DISCOVERY);
        context.registerReceiver(discoveryReceiver, discoveryFilter); //注册广播

        // Only the data request starts here; this method does not call loadWebPage.
        fetchActivity();
    }


    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Stops a pending timeout so its task won't run after destroy, then unregisters the
        // receiver registered in onCreate.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        context.unregisterReceiver(discoveryReceiver);  //销毁广播接收者

        super.onDestroy();
    }

    /**
     * 重写onPause方法，便于统计数据使用
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    /**
     * 重写onResume方法，便于统计数据使用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd so the analytics agent can pair the two calls.
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }


    /** True for an https link on the host of the disclosure page this screen loads. */
    private boolean isOwnSite(String link) {
        // The host is fixed to the one the disclosure page URL uses rather than read from the
        // intent.
        return URLUtils.isOnSite(link, "www.web-app.example");
    }

    /**
     * 自定义WebViewClient，本站链接在当前WebView中打开，其他链接交给系统
     */
    final class ReportWebViewClient extends WebViewClient {
        final DiscoveryInfoReportActivity activity = DiscoveryInfoReportActivity.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Acts only while the progress view is showing, that is, for a load armed in
            // onPageStarted; it posts 10001 and stops the timeout.
            if (loadingDialog.isProgressShowing()) {

                //发送加载成功消息
                handler.sendEmptyMessage(10001);

                timeoutTimer.cancel();    //计时器的终结
                timeoutTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Skipped while the progress view is already showing, so a redirect in the middle of a
            // load keeps the first countdown.
            if (!loadingDialog.isProgressShowing()) {

                //开启加载图标
                handler.sendEmptyMessage(10000);

                //设置超时倒计时
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                timeoutTimer = new Timer();
                InfoReportTimeoutTask task = new InfoReportTimeoutTask(this);

                // The first run comes after 60000 ms, then the task repeats every 1 ms until the
                // timer is cancelled, as java.util.Timer schedules it.
                timeoutTimer.schedule(task, 60000, 1);
            }
        }

        // 出现错误
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // On an error during a load it posts 10002 and stops the countdown.
            if (loadingDialog.isProgressShowing()) {

                //发送加载失败消息
                handler.sendEmptyMessage(10002);

                timeoutTimer.cancel();   //计时器的终结
                timeoutTimer.purge();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(DiscoveryInfoReportActivity.this, url);
            }
            // Returning true keeps the WebView from loading the URL by itself; same-site links are
            // loaded explicitly above.
            return true;
        }
    }

    /**
     * 自定义WebChromeClient
     */
    final class ReportChromeClient extends WebChromeClient {

        /**
         * Confirming at once and returning true suppresses the alert dialog and lets the page's
         * alert() call return immediately.
         */
        @Override
        public boolean onJsAlert(WebView webView, String message,String url, JsResult jsResult) {

            //直接确认JsAlert，不弹出对话框
            jsResult.confirm();
            return true;
        }
    }
}
