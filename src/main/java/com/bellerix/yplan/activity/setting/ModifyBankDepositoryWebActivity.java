/*
 * Shows the depository trade-password web page in a WebView and bridges it to native code.
 * onCreate reads the verify code, enables JavaScript with file access and form saving off, and
 * loads the portal URL with the code appended. WebPageClient handles each navigation itself,
 * exposing the "discovery" JavaScript interface only to https pages on the portal host. It also
 * drives a progress dialog through handlerHolder messages, and a Timer armed at page start fires a
 * BankWebTimerTask after 60 seconds unless the page finishes or fails first.
 */
package com.bellerix.yplan.activity.setting;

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
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.webinterface.ModifyBankDepositoryJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_modify_bank_depository_web)
public class ModifyBankDepositoryWebActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Base address that the verify code is appended to; its host is the only one isPortalUrl
     * accepts.
     */
    private static final String PORTAL_URL = "https://www.finance-portal.example/appwebc/index.php/App/Safety/password/mm/";
    @ViewInject(R.id.depository_webview) WebView webView;
    @ViewInject(R.id.net_unuseable_layout) private RelativeLayout noNetworkLayout;
    @ViewInject(R.id.tv_header_title) private TextView titleView;
    private String mmCode;
    private Context context;
    private AnimatedProgressDialog dialogHelper;
    private ModifyBankDepositoryJavaScriptInterface jsInterface;
    Timer timer;
    HandlerUtils.HandlerHolder handlerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        UserInfoService userService = new UserInfoServiceImpl(context);
        // A null code becomes "", so the loaded URL never ends with the text "null".
        mmCode = userService.getVerifyCode() == null?"":userService.getVerifyCode();
        dialogHelper = AnimatedProgressDialog.create(context);
        initWebView();
        titleView.setText("存管交易密码");

        webView.setOnTouchListener(new BankWebTouchListener(this));
    }

    /**
     * 初始化WebView信息
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Saved passwords, form data, zoom and file access are off; JavaScript stays on because
        // the interface added below works only with it enabled.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);

        webView.setVerticalScrollBarEnabled(false);
        //设置 WebChromeClient
        webView.setWebChromeClient(new WebChromeAlertClient());
        webView.setWebViewClient(new WebPageClient());
        jsInterface = new ModifyBankDepositoryJavaScriptInterface(context, titleView, handlerHolder, this);
        webView.addJavascriptInterface(jsInterface, "discovery");
        webView.loadUrl(PORTAL_URL + mmCode);
        webView.setOnLongClickListener(new BankWebLongClickListener(this));
    }

    /**
     * Accepts a URL only when its scheme is https and its host equals the portal host, both
     * compared ignoring case. The same host over http is rejected. A URL without a host gives null
     * from getHost, which equalsIgnoreCase treats as unequal.
     */
    private boolean isPortalUrl(String url) {
        Uri target = Uri.parse(url);
        String portalHost = Uri.parse(PORTAL_URL).getHost();
        return "https".equalsIgnoreCase(target.getScheme()) && portalHost.equalsIgnoreCase(target.getHost());
    }

    @Event({R.id.iv_header_left, R.id.ll_open_call_service})
    private void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            default:
                break;
        }
    }

    //设置js对话框
    final class WebChromeAlertClient extends WebChromeClient{
        /**
         * Every alert is confirmed at once and true is returned, so no alert box appears and the
         * script waiting on it continues.
         */
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class WebPageClient extends WebViewClient{
        final ModifyBankDepositoryWebActivity activity = ModifyBankDepositoryWebActivity.this;
        /**
         *防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bridge is re-evaluated on every navigation, so pages off the portal host or not
            // served over https run without "discovery".
            if (isPortalUrl(url)) {
                view.addJavascriptInterface(jsInterface, "discovery");
            } else {
                view.removeJavascriptInterface("discovery");
            }
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to a browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Acts only while the dialog is up: message 10001 dismisses it, and the pending
            // timeout timer is cancelled and purged.
            if(dialogHelper.isShowing()){
                handlerHolder.sendEmptyMessage(10001);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new timer is armed only when no dialog is showing, so further page starts during
            // one load do not restart the 60-second clock.
            if(!dialogHelper.isShowing()){
                handlerHolder.sendEmptyMessage(10000);
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                BankWebTimerTask requestTimeOutter = new BankWebTimerTask(this);
                //开始定时60s超时，task，delay单位毫秒
                timer.schedule(requestTimeOutter, 60000L, 1);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Message 60000 dismisses the dialog and replaces the WebView with the no-network
            // layout.
            if (dialogHelper.isProgressShowing()) {
                handlerHolder.sendEmptyMessage(60000);
                timer.cancel();
                timer.purge();
            }
        }
    }

    /**
     * Runs the UI side of the page lifecycle: 10000 shows the progress dialog, 10001 dismisses it,
     * and 60000 dismisses it and shows the no-network layout in place of the WebView. Other codes
     * are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case 10000:
                dialogHelper.showSafely(this);
                break;
            case 10001:
                dialogHelper.dismissSafely(this);
                break;
            case 60000:
                dialogHelper.dismissSafely(this);
                webView.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面记录
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面记录
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //实体键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page outright instead of stepping back through WebView history.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
