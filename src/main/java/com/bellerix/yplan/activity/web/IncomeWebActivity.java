/*
 * Shows the web page named by the "WEB_URL" extra, with a header title, back and close buttons,
 * and a payment password popup. onCreate builds the dialog, the handler and the JS listener before
 * initWebView, which installs the clients and the "discovery" bridge and then loads the page or
 * shows the error layout when offline. Page callbacks and IncomeTimeoutTask send messages
 * 10000–10002 to the handler to drive the progress dialog. Message 1 passes the typed password to
 * the page's totransfer function, but only while the page is still on the opening host. Message 0
 * opens EditPayPasswordActivity with the pay-password status. Links off that host go to
 * URLUtils.openOutside.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.PayPsdStatusInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.ScantterMultipleJavaScriptInterface;
import com.bellerix.yplan.widget.ChildWebView;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scantter_multiple_web)
public class IncomeWebActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Read from the "WEB_URL" extra. It is also the reference url for both isOwnSite and
     * isSameHost.
     */
    private String url;
    Context context;
    @ViewInject(R.id.helpcenter_webview)
    ChildWebView webView;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netErrorLayout;
    @ViewInject(R.id.rl_paixu)
    private RelativeLayout sortLayout;
    //加载超时定时器
    Timer loadTimer;
    AnimatedProgressDialog progressDialog;
    /**
     * IncomeTimeoutTask sends 10002 through this holder from the timer thread.
     */
    HandlerUtils.HandlerHolder handler;
    /**
     * Must be set by initJsListener before initWebView hands it to the bridge.
     */
    private ScantterMultipleJavaScriptInterface.MultiplezrJSListener jsListener;
    Gson gson;
    UserInfoService userService;
    /**
     * Dereferenced when message 0 arrives, so it must be assigned before then.
     */
    PayPsdStatusInfo payStatus;//支付密码状态

    private ViewGroup popupContentView;
    /**
     * A new window is created on each showPasswordPopup call; IncomeCancelListener dismisses it.
     */
    PopupWindow popupWindow;
    private GridPasswordView passwordView;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Reset to empty when the popup opens and when it is cancelled. Message 1 passes it to the
     * page.
     */
    String transferPassword = "";

    /**
     * Runs from onCreate and again when the error layout is tapped, so the clients, the bridge and
     * the load are set up again on each retry.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webView.setWebChromeClient(new IncomeChromeClient());
        webView.setWebViewClient(new IncomePageClient());
        // The bridge receives this activity, the title view, the handler, the JS listener and the
        // sort layout, so page script can reach them.
        webView.addJavascriptInterface(new ScantterMultipleJavaScriptInterface(this, this, titleView, handler, jsListener, sortLayout), "discovery");
        webView.setVerticalScrollBarEnabled(false);
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
        	webView.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
		}else {
			webView.setVisibility(View.GONE);
			netErrorLayout.setVisibility(View.VISIBLE);
		}
        webView.setOnLongClickListener(new IncomeLongClickListener(IncomeWebActivity.this));
    }

    /**
     * The header back button walks back through the web history before closing the screen; the
     * close and error buttons finish at once; tapping the error layout retries the load.
     */
    @SuppressWarnings("unused")
    @Event(value = {R.id.iv_header_left, R.id.helpcenter_close_btn, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                	finish();
                }
                break;
            case R.id.helpcenter_close_btn:
            case R.id.net_unuseable_btn:
                finish();
                break;
            case R.id.net_unuseable_layout:
                initWebView();
                break;
            default:
                break;
        }
    }

    final class IncomePageClient extends WebViewClient {
        // outer activity, read by the load timeout task
        final IncomeWebActivity activity = IncomeWebActivity.this;

        /**
         * Arms the 60-second timeout only when no dialog is showing, and cancels any earlier timer
         * first so only one timeout is pending. IncomeTimeoutTask cancels the timer itself after
         * its first run.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 显示提示框
            if (!progressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10000);
                if (loadTimer != null) {
                    loadTimer.cancel();
                }
                loadTimer = new Timer();
                IncomeTimeoutTask timeoutTask = new IncomeTimeoutTask(this);
                loadTimer.schedule(timeoutTask, 60000L, 1l);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadTimer != null) {
                handler.sendEmptyMessage(10001);
                loadTimer.cancel();
                loadTimer.purge();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only an error during a load that showed the dialog hides it and stops the timer.
            // Unlike the other web screens, the page is not swapped for the error layout here.
            if (progressDialog.isProgressShowing()) {
                handler.sendEmptyMessage(10002);
                loadTimer.cancel();
                loadTimer.purge();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(IncomeWebActivity.this, url);
            }
            // Returning true means the view never loads a link on its own; same-site links are
            // loaded explicitly.
            return true;
        }

    }

    final class IncomeChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Every JavaScript alert is confirmed without being shown.
			result.confirm();
            return true;
        }

    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                progressDialog.showSafely(IncomeWebActivity.this);
                break;
            case 10001:
                progressDialog.dismissSafely(IncomeWebActivity.this);
                break;
            case 10002:
                progressDialog.dismissSafely(IncomeWebActivity.this);
                break;
            case 1:
            	// The password goes out only if the view's current host equals the opening url's
            	// host, ignoring case. If either url is null or the host differs, nothing is sent.
            	if (isSameHost(webView.getUrl(), url)) {
            		webView.loadUrl("javascript:totransfer(\"" + transferPassword + "\")");
            	}
            	break;
            case 0:
            	Bundle bundle = new Bundle();
            	// Status 1 or 0 is copied into the bundle; any other value leaves out the "status"
            	// key. "fromBank" is always 0.
            	if (payStatus.getStatus() == 1) {
            		bundle.putInt("status", 1);
            	}else if (payStatus.getStatus() == 0) {
            		bundle.putInt("status", 0);
            	}
				bundle.putInt("fromBank", 0);
				openActivity(EditPayPasswordActivity.class, bundle);
				break;
            default:
                break;
        }
    }

    /**
     * The order matters: the handler and jsListener must exist before initWebView passes them to
     * the bridge, and url must be read before the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = IncomeWebActivity.this;
        userService = new UserInfoServiceImpl(context);
        progressDialog = AnimatedProgressDialog.create(context);
        url = getIntent().getStringExtra("WEB_URL");
        gson = new Gson();
        handler = new HandlerUtils.HandlerHolder(this);

        //初始化js监听
        initJsListener();
        initWebView();
       
        titleView.setText("帮助中心");
    }

    /**
     * The listener holds this activity, so the bridge can call back into it.
     */
    private void initJsListener() {
        jsListener = new IncomeWebJsListener(IncomeWebActivity.this);
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * Returns false when either url is null or the page url has no host. Comparing hosts with
     * equalsIgnoreCase also makes a null base host return false.
     */
    private static boolean isSameHost(String pageUrl, String baseUrl) {
        if (pageUrl == null || baseUrl == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }

    /**
     * Back steps through the web history and finishes only on the first page. Returning true
     * consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (webView.canGoBack()) {
				webView.goBack();
			}else {
				finish();
			}
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    //支付密码弹框
 	final void showPasswordPopup() {
 		// Each call inflates a new layout and builds a new focusable, full-screen PopupWindow, so
 		// any earlier reference is replaced.
 		transferPassword = "";
 		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 		popupContentView = (ViewGroup) inflater.inflate(
 				R.layout.determine_redemption_layout, null, true);
 		popupWindow = new PopupWindow(popupContentView, LayoutParams.MATCH_PARENT,
 				LayoutParams.MATCH_PARENT, true);
 		popupWindow.setBackgroundDrawable(new BitmapDrawable());
 		// The window is anchored to the web view for its window token, centred horizontally and
 		// offset 30 pixels down.
 		popupWindow.showAtLocation(webView, Gravity.CENTER_HORIZONTAL, 0, 30);
 		// 以下为popupWindow初始化配置
 		passwordView = (GridPasswordView) popupContentView.findViewById(R.id.trading_password_edit);
 		// Wires the password field and the two buttons to listeners that hold this activity and
 		// read and write its popup fields.
 		passwordView.setOnPasswordChangedListener(new PasswordInputListener(IncomeWebActivity.this));
 		confirmButton = (Button) popupContentView.findViewById(R.id.confirm_button);
 		cancelButton = (Button) popupContentView.findViewById(R.id.cancel_button);
 		confirmButton.setOnClickListener(new PasswordConfirmListener(IncomeWebActivity.this));
 		cancelButton.setOnClickListener(new IncomeCancelListener(IncomeWebActivity.this));
 	}

 	
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page before pausing the session, mirroring the start-then-resume
        // order in onResume.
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
     * Cancels the timer so a pending timeout cannot post after destruction.
     */
    @Override
    protected void onDestroy() {
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }
}
