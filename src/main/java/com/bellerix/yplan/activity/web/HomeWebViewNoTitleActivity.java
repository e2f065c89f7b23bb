/*
 * Shows a web page with no header, loaded from the "urlString" extra, or shows a network error
 * layout when there is no connection. onCreate reads the url, the user code and the push flag,
 * then initWebView sets up the view and loads the page. During a load, the page client and a
 * 60-second timer send messages 10000, 10001 and 10002 to the handler. handlerMessage turns these
 * into progress-dialog and visibility changes on the activity's side. Links on the opening url's
 * host stay in this view next to the "discovery" bridge, and every other link goes to
 * URLUtils.openOutside. A receiver for ConstUtil.BANNER is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.bellerix.yplan.activity.web;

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
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.HomeWebViewNoTitleJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_home_webview_notitle)
public class HomeWebViewNoTitleActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
    private WebView webView;
    private Context context;
    private AnimatedProgressDialog progressDialog;
    /**
     * Page callbacks and the timer task signal through this holder instead of touching views
     * themselves, because a java.util.Timer task runs on the timer's own background thread.
     */
    HandlerUtils.HandlerHolder handler;
    /**
     * Stays null when the intent has no extras; isOwnSite parses it to find the host that links
     * may stay on.
     */
    private String url;
    String title;
    String imageUrl;
    String linkUrl;
    String description;

    private BroadcastReceiver bannerReceiver;
    private IntentFilter filter;
    //加载超时定时器
    Timer loadTimer;

    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netErrorLayout;

    //分享dialog
    ShareDialog shareDialog;

    private UserInfoService userService;
    /**
     * Comes from getVerifyCode. initWebView swaps null for an empty string only after the bridge
     * has already been built with the original value.
     */
    private String userId;
    /**
     * The url actually loaded, which differs from url only on push launches.
     */
    private String currentUrl;
    private boolean fromPush = false;

    /**
     * Called from onCreate and again by a tap on the error layout, so each call reinstalls the
     * clients and the bridge and retries the load.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setWebChromeClient(new HomeChromeClient());
        webView.setWebViewClient(new HomePageClient());
        webView.addJavascriptInterface(new HomeWebViewNoTitleJavaScriptInterface(this, userId), "discovery");
    	
    	if (userId == null) {
			userId = "";
		}
    	
    	// With no connection nothing is loaded, and tapping the error layout calls this method
    	// again.
    	if (ConnectionNetWorkUtil.isConnectInternet(context)) {
    		webView.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
    		currentUrl = url;
    		// Example: a url ".../page" with userId "abc" loads ".../page?weixin=0&push=1&mm=abc".
    		// The query is appended as-is, so url must not already carry one.
    		if (fromPush) {
				currentUrl = url+"?weixin=0&push=1&mm="+userId;
			}
    		System.out.println("WebViewNoTitle:    "+currentUrl);
    		webView.loadUrl(currentUrl);
		}else {
			webView.setVisibility(View.GONE);
			netErrorLayout.setVisibility(View.VISIBLE);
		}
        webView.setOnLongClickListener(new HomeWebViewNoTitleLongClickListener(HomeWebViewNoTitleActivity.this));
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    @SuppressWarnings("unused")
    @Event(value = {R.id.net_unuseable_layout, R.id.net_unuseable_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_unuseable_layout:
                initWebView();
                break;
            case R.id.net_unuseable_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the handler's side for messages the page client and timeout task send: 10000 shows
     * the progress dialog, 10001 hides it, and 10002 hides it and swaps the page for the error
     * layout.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                progressDialog.showSafely(HomeWebViewNoTitleActivity.this);
                break;
            case 10001:
                progressDialog.dismissSafely(HomeWebViewNoTitleActivity.this);
                break;
            case 10002:
                progressDialog.dismissSafely(HomeWebViewNoTitleActivity.this);
                webView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    final class HomeChromeClient extends WebChromeClient {
        /**
         * Confirms every JavaScript alert without showing it, so the page's script continues at
         * once and the user never sees the message.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class HomePageClient extends WebViewClient {

        final HomeWebViewNoTitleActivity outer = HomeWebViewNoTitleActivity.this;

        /**
         * A timer is armed only when the dialog is not already showing. While it shows, further
         * page starts neither reset nor add a timeout.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!progressDialog.isShowing()) {
                handler.sendEmptyMessage(10000);
                // The previous timer is cancelled before it is replaced, so at most one timeout is
                // pending.
                if (loadTimer != null) {
                    loadTimer.cancel();
                }
                loadTimer = new Timer();
                HomeWebViewNoTitleTimeoutTask timeoutTask = new HomeWebViewNoTitleTimeoutTask(this);
                // First runs 60000 ms after the start and then, with a 1 ms period, repeats until
                // the timer is cancelled; onPageFinished cancels it if the load ends first.
                loadTimer.schedule(timeoutTask, 60000L, 1l);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // loadTimer stays non-null once any load has armed it, so every later finish sends
            // 10001 whether or not a dialog is showing.
            if (loadTimer != null) {
                handler.sendEmptyMessage(10001);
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
                URLUtils.openOutside(HomeWebViewNoTitleActivity.this, url);
            }
            // Returning true stops the view from loading the link by itself; the own-site branch
            // loads it explicitly.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Acts only while the dialog shows, that is, during a load that armed the timer.
            if (progressDialog.isShowing()) {
                handler.sendEmptyMessage(10002);
                loadTimer.cancel();
                loadTimer.purge();
            }
        }
        
    }
    
    /**
     * The dialog, the handler and userId must exist before initWebView, because the first load's
     * callbacks and the bridge use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.home_webview);
        context = HomeWebViewNoTitleActivity.this;
        progressDialog = AnimatedProgressDialog.create(context);
        handler = new HandlerUtils.HandlerHolder(this);
        userService = new UserInfoServiceImpl(this);
        userId = userService.getVerifyCode();
        
		 Bundle bundle = getIntent().getExtras();
	        if (bundle != null) {
	        	url = bundle.getString("urlString");
				title = bundle.getString("title");
				// Only the exact "from" value "isPush" turns on the push query in initWebView.
				if ("isPush".equals(bundle.getString("from"))) {
					fromPush = true;
				}
			}
        initWebView();
        //初始化broadcast
        bannerReceiver = new HomeWebViewNoTitleBannerReceiver(this);
        filter = new IntentFilter(ConstUtil.BANNER);
        //注册receiver
        registerReceiver(bannerReceiver, filter);
    }

    
    /**
     * The timer is cancelled so a pending timeout cannot post to a finished screen, and the
     * receiver registered in onCreate is released.
     */
    @Override
    protected void onDestroy() {
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (bannerReceiver != null) {
            unregisterReceiver(bannerReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Back first steps through the web history and closes the screen only on the first page.
     * Returning true consumes the key either way.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
