/*
 * Shows an invite page with the user code added to its path. The page comes from the "url" extra,
 * or from DEFAULT_URL when that extra is absent or empty. onCreate reads the user code, builds the
 * handler and the dialog, loads through initWebView and then registers InvitationReceiver, whose
 * broadcasts fill the share fields and open a share dialog. onDestroy cancels the load timer and
 * unregisters the receiver. Page callbacks and a timeout task drive the progress dialog and the
 * error layout through handler messages 10000–10002, and only links on the loaded page's host stay
 * in the view.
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
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.InvitationJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_incitation_webview)
public class InvitationWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
	private Context context;
	private AnimatedProgressDialog progressDialog;
	/**
	 * Page callbacks and the timeout task send messages through this holder, not by touching
	 * views.
	 */
	HandlerUtils.HandlerHolder handler;
	@ViewInject(R.id.novice_webview)
	private WebView webView;
	@ViewInject(R.id.tv_header_title)
	private TextView titleView;
	@ViewInject(R.id.net_unuseable_layout)
	private RelativeLayout netErrorLayout;
	//加载超时定时器
	Timer loadTimer;
	//接收分享数据的广播
    private BroadcastReceiver inviteReceiver;
    private IntentFilter filter;
    //分享数据
    String shareTitle;
    /**
     * This dialog and the share fields around it are filled by InvitationReceiver on each
     * INVITATION broadcast.
     */
    ShareDialog shareDialog;
    String shareImageUrl;
    String shareUrl;
    String shareContent;
    private UserInfoService userService;
    /**
     * Never null after onCreate, which swaps null for an empty string.
     */
    private String userId;
    /**
     * onCreate overwrites this with the "url" extra, which may be null. Both null and empty fall
     * back to DEFAULT_URL.
     */
    private String url = "";
	/** The invite page loaded when the screen is opened without a url. */
	private static final String DEFAULT_URL = "https://www.plan-web.example/appwebc/index.php/App/Activity/inviteRecommend";

	/** True for an https link on the host of the page this screen loads (its url, else DEFAULT_URL). */
	private boolean isOwnSite(String link) {
		return URLUtils.isOnSite(link, Uri.parse(url == null || "".equals(url) ? DEFAULT_URL : url).getHost());
	}
	
	/**
	 * Called from onCreate and again when the error layout is tapped, so each retry reinstalls the
	 * clients and the bridge.
	 */
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new InvitationChromeClient());
        webView.setWebViewClient(new InvitationPageClient());
        webView.addJavascriptInterface(new InvitationJavaScriptInterface(context, titleView), "discovery");
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
        	webView.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
			// Example: a url ".../invite" with userId "u1" loads ".../invite/mm/u1", and an empty
			// userId leaves the path ending in "/mm/".
			if (url == null || "".equals(url)) {
				webView.loadUrl(DEFAULT_URL+"/mm/"+ userId);
			}else {
				webView.loadUrl(url+"/mm/"+ userId);
			}
		}else {
			webView.setVisibility(View.GONE);
			netErrorLayout.setVisibility(View.VISIBLE);
		}
        webView.setOnLongClickListener(new InvitationLongClickListener(InvitationWebViewActivity.this));
	}
	
	/**
	 * Header back walks the web history before closing; the close and error buttons finish at
	 * once; tapping the error layout retries.
	 */
	@SuppressWarnings("unused")
    @Event(value = {R.id.iv_header_left, R.id.recharge_close_btn, R.id.net_unuseable_layout, R.id.net_unuseable_btn})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_header_left:
			if (webView.canGoBack()) {
				webView.goBack();
			}else {
				finish();
			}
			break;
		case R.id.recharge_close_btn:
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
	
	/**
	 * 10000 shows the dialog, 10001 hides it, and 10002 hides it and replaces the page with the
	 * error layout.
	 */
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			progressDialog.showSafely(InvitationWebViewActivity.this);
			break;
		case 10001:
			progressDialog.dismissSafely(InvitationWebViewActivity.this);
			break;
		case 10002:
			progressDialog.dismissSafely(InvitationWebViewActivity.this);
			webView.setVisibility(View.GONE);
			netErrorLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	final class InvitationPageClient extends WebViewClient {
		final InvitationWebViewActivity activity = InvitationWebViewActivity.this;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 显示提示框
            if (!progressDialog.isShowing()) {
            	// Only arms the 60-second timeout when no dialog is showing, and cancels an
            	// earlier timer so just one is pending.
            	handler.sendEmptyMessage(10000);
            	if (loadTimer != null) {
            		loadTimer.cancel();
            	}
            	loadTimer = new Timer();
            	LoadTimeoutTask timeoutTask = new LoadTimeoutTask(this);
            	// The first run comes 60000 ms after the start, and a 1 ms period follows until
            	// the timer is cancelled.
            	loadTimer.schedule(timeoutTask, 60000L, 1l);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once any load has armed a timer, loadTimer stays non-null, so every later finish
            // sends 10001.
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
                URLUtils.openOutside(InvitationWebViewActivity.this, url);
            }
            // Returning true keeps the view from loading the link itself; same-site links are
            // loaded explicitly.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Sends 10002 on every reported error, not only while the dialog shows, so the error
            // layout replaces the page.
            handler.sendEmptyMessage(10002);
            loadTimer.cancel();
            loadTimer.purge();
        }

    }

	final class InvitationChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Confirms alerts without showing them, so page script continues.
			result.confirm();
            return true;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = InvitationWebViewActivity.this;
		userService = new UserInfoServiceImpl(context);
		userId = userService.getVerifyCode();
		handler = new HandlerUtils.HandlerHolder(this);
		if (userId == null) {
			userId = "";
		}
		url = getIntent().getStringExtra("url");
		progressDialog = AnimatedProgressDialog.create(context);
        // Starts empty; the bridge is given titleView along with the context.
        titleView.setText("");
        initWebView();
        //初始化广播
        inviteReceiver = new InvitationReceiver(this);
        // Only INVITATION broadcasts reach the receiver while this screen exists.
        filter = new IntentFilter(ConstUtil.INVITATION);
        registerReceiver(inviteReceiver, filter);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Back steps through the web history and finishes on the first page; the key is always
	 * consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
            	this.webView.goBack();
            } else {
				finish();
			}
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTimer != null) {
			loadTimer.cancel();
		}
		if (inviteReceiver != null) {
            context.unregisterReceiver(inviteReceiver);
        }
	}
}
