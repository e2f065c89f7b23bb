/*
 * Shows a shop page in a WebView, opened through startWebView or an intent carrying "urlString"
 * and optional "title", "from" and "back_type" extras. onCreate reads those extras and the verify
 * code from UserInfoServiceImpl, and then setupWebView configures the view, attaches the
 * "discovery" JavaScript bridge and loads the page or shows the no-network layer. Page callbacks
 * post codes 10000, 10001 and 10002 through the HandlerHolder to handlerMessage, which shows or
 * hides the loading dialog or the error layer, while loadTimer schedules a timeout task for each
 * load. EventBus events reload the page or call shareSuccess() in it, and onDestroy releases the
 * receiver, timer, WebView and EventBus registration.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.LoadingDialog;
import com.bellerix.yplan.event.PageReloadEvent;
import com.bellerix.yplan.event.ShareSuccessEvent;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.webinterface.HomeWebViewJavaScriptInterface;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商城web
 * 
 */
@ContentView(R.layout.activity_home_webview)
public class ShoppingWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

	/** web 控件 */
	private WebView webView;
	/**
	 * Carries codes from the page callbacks to handlerMessage; it is created in onCreate before
	 * setupWebView, which also hands it to the bridge.
	 */
	HandlerUtils.HandlerHolder handler;
	/**
	 * Address from the "urlString" extra; isOwnSite takes its host as the site that links may stay
	 * on.
	 */
	private String url;
	/** 是否从消息跳转进来 */
	private boolean fromPush = false;
	/** back标志位 */
	private boolean backTypeFlag = false;
	/** 标题 */
	String pageTitle;
	/** 成员ID */
	private String memberId;
	/**
	 * Registered for ConstUtil.BANNER in onCreate and unregistered in onDestroy when non-null.
	 */
	private BroadcastReceiver bannerReceiver;
	private IntentFilter bannerFilter;
	private Context context;

	@ViewInject(R.id.net_unuseable_layout)
	/** 网络无法连接提示层 */
	private RelativeLayout networkErrorLayout;
	/**
	 * Timeout timer of the current load: created in onPageStarted, cancelled on finish, error or
	 * destroy, and null before the first page start.
	 */
	Timer loadTimer;

	@ViewInject(R.id.discovery_title_text)
	private TextView titleText;

	@ViewInject(R.id.discovery_right_txt)
	private TextView rightText;

	@ViewInject(R.id.discovery_right_img)
	private ImageView rightImage;

	@ViewInject(R.id.discovery_right_btn)
	private RelativeLayout rightButton;

	private LoadingDialog loadingDialog;

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout backButton;
	ShareDialog shareDialog;

	String shareImageUrl, shareUrl, shareContent;
	/**
	 * A ShareSuccessEvent reaches the page only while this is exactly "1"; it starts empty.
	 */
	String shareStatus = "";
	/**
	 * URL most recently loaded by setupWebView, with the push query added when fromPush;
	 * PageReloadEvent reloads from it.
	 */
	private String currentUrl;
	private UserInfoService userService;

	/**
	 * Opens the screen only when online and url is non-empty: offline shows a toast, and an empty
	 * url while online does nothing.
	 */
	public static void startWebView(Context context, String url) {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(context, ShoppingWebViewActivity.class);
				intent.putExtra("urlString", url);
				context.startActivity(intent);
			}
		} else {
			new Utils().Toast("网络连接失败，请检查网络", context);
		}
	}

	/**
	 * Runs from onCreate and again on each tap of the no-network layer, and every run sets the
	 * clients and bridge again and reloads.
	 */
	private void setupWebView() {
		WebSettings webSetting = this.webView.getSettings();

		webSetting.setSavePassword(false);
		webSetting.setSaveFormData(false);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setSupportZoom(false);
		webSetting.setAllowFileAccess(false);
		webSetting.setLoadsImagesAutomatically(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setDisplayZoomControls(true);
		// Pages are not served from the cache, so a retry or reload fetches them from the network.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);
		webView.setWebChromeClient(new ShoppingChromeClient());
		webView.setWebViewClient(new ShoppingPageClient());

		// Without back_type the bridge also gets titleText and backButton; with it, onCreate has
		// already shown the intent's title and the bridge gets only the right-hand views.
		if (!backTypeFlag) {
			webView.addJavascriptInterface(new HomeWebViewJavaScriptInterface(this, memberId, webView, handler, titleText,
					rightImage, rightText, rightButton, backButton), "discovery");
		} else {
			webView.addJavascriptInterface(new HomeWebViewJavaScriptInterface(this, memberId, webView, handler, rightImage,
					rightText, rightButton), "discovery");
		}
		// The bridge above received memberId as it was, but the push query below uses "" instead
		// of a null id, which string concatenation would write as "null".
		if (memberId == null) {
			memberId = "";
		}
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			this.webView.setVisibility(View.VISIBLE);
			networkErrorLayout.setVisibility(View.GONE);
			currentUrl = url;
			// 若是从消息进入，需要拼接weixin=0&push=1&mm=memberId
			if (fromPush) {
				currentUrl = url + "?weixin=0&push=1&mm=" + memberId;
			}

			this.webView.loadUrl(currentUrl);
		} else {
			// Offline, only the error layer shows, and tapping it calls setupWebView again.
			this.webView.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
		}

		webView.setOnLongClickListener(new ShoppingLongClickListener(this));
	}

	/** True for an https link on the host of the url this screen was opened with. */
	private boolean isOwnSite(String link) {
		return URLUtils.isOnSite(link, Uri.parse(url).getHost());
	}

	/**
	 * The retry layer sets up again; the header back button first steps back in WebView history;
	 * the retry button and back with no history finish the screen; any other id does nothing.
	 */
	@Event({ R.id.net_unuseable_layout, R.id.net_unuseable_btn, R.id.iv_header_left })
	private void onClick(View view) {
		switch (view.getId()) {
			case R.id.net_unuseable_layout:
				setupWebView();
				return;
			case R.id.net_unuseable_btn:
				break;
			case R.id.iv_header_left:
				if (webView.canGoBack()) {
					webView.goBack(); // goBack()表示返回WebView的上一页面
					return;
				}
				break;
		default:
			return;
		}
		finish();
	}

	@Override
	public void handlerMessage(Message msg) {
		// 10000 shows the loading dialog, 10001 hides it, 10002 hides it and swaps the WebView for
		// the no-network layer; other codes are ignored.
		switch (msg.what) {
			case 10000:
				loadingDialog.showSafely(this);
				break;
			case 10001:
				loadingDialog.dismissSafely(this);
				break;
			case 10002:
				loadingDialog.dismissSafely(this);
				this.webView.setVisibility(View.GONE);
				networkErrorLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	final class ShoppingPageClient extends WebViewClient {

	    final ShoppingWebViewActivity outer = ShoppingWebViewActivity.this;


		public ShoppingPageClient() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(ShoppingWebViewActivity.this, url);
			}
			// Returning true for every link means the WebView never navigates on its own; each
			// link is either loaded here or passed on.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Any finished page dismisses the dialog and stops the timer while a timer exists;
			// cancelling an already cancelled Timer has no further effect.
			if (loadTimer != null) {
				handler.sendEmptyMessage(10001);
				loadTimer.cancel();
				loadTimer.purge();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// While the dialog is already showing, a further page start keeps the running timer
			// instead of starting another.
			if (!loadingDialog.isShowing()) {
				handler.sendEmptyMessage(10000);
				if (loadTimer != null) {
					loadTimer.cancel();
					loadTimer.purge();
				}
				// A cancelled Timer cannot schedule again, so each load gets a new one after the
				// old one is stopped.
				loadTimer = new Timer();
				ShoppingTimeoutTask timeoutTask = new ShoppingTimeoutTask(this);
				// ShoppingTimeoutTask first runs 60000 ms later and then every 1 ms until
				// loadTimer is cancelled.
				loadTimer.schedule(timeoutTask, 60000L, 1l);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Errors switch to the error layer only while the loading dialog shows; once it is
			// gone they change nothing on screen.
			if (loadingDialog.isShowing()) {
				handler.sendEmptyMessage(10002);
				loadTimer.cancel();
				loadTimer.purge();
			}
		}
	}

	final class ShoppingChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A null title keeps the current header text; any other page title replaces one set
			// from the intent.
			if (title != null) {
				titleText.setText(title);
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Alerts are confirmed at once and true is returned, so no dialog appears and the page
			// script carries on.
			result.confirm();
			return true;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister at the end of onDestroy.
		EventBus.getDefault().register(this);
		this.webView = (WebView) findViewById(R.id.home_webview);
		// context, loadingDialog and handler are set before setupWebView, which uses context for
		// the connectivity check and passes handler to the bridge.
		context = this;
		loadingDialog = LoadingDialog.create(this.context);
		handler = new HandlerUtils.HandlerHolder(this);
		userService = new UserInfoServiceImpl(this);
		// The verify code stands in as memberId for the bridge and the push query.
		memberId = userService.getVerifyCode();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("urlString");
			pageTitle = bundle.getString("title");
			// 判断是否需要补充weixin=0&push=1
			String from = bundle.getString("from");
			// Only the exact value "isPush" turns on the push query; a missing extra leaves it
			// off.
			if ("isPush".equals(from)) {
				fromPush = true;
			}
			backTypeFlag = bundle.getBoolean("back_type", false);
		}

		// With back_type the intent's title is shown at once, since the bridge then gets no
		// titleText; a later page title still replaces it.
		if (backTypeFlag) {
			titleText.setText(pageTitle);
		}
		setupWebView();

		// 页面跳转 广播接收器
		bannerReceiver = new ShoppingBannerReceiver(this);
		bannerFilter = new IntentFilter(ConstUtil.BANNER);
		registerReceiver(bannerReceiver, bannerFilter);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PageReloadEvent event) {
		if (webView != null) {
			if (!TextUtils.isEmpty(currentUrl)) {
				// The verify code is appended directly to currentUrl, and nothing reloads while
				// currentUrl is empty, as it is until setupWebView has run while online.
				webView.loadUrl(currentUrl + userService.getVerifyCode());
			}
		}
	}

	/**
	 * 分享状态为1时通知页面分享成功
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ShareSuccessEvent event) {
		// TextUtils.equals compares by value, so any status other than "1" leaves the page
		// untouched.
		if (TextUtils.equals("1", shareStatus)) {
			webView.loadUrl("javascript:shareSuccess()");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The receiver, timer and WebView are released before super.onDestroy, so no timeout task
		// runs after the screen is gone; the dialog and EventBus are handled afterwards.
		if (this.bannerReceiver != null) {
			unregisterReceiver(this.bannerReceiver);
		}
		if (this.loadTimer != null) {
			this.loadTimer.cancel();
			this.loadTimer.purge();
		}
		if (this.webView != null) {
			this.webView.destroy();
		}
		super.onDestroy();
		this.loadingDialog.dismissSafely(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history first and finishes only when none is left; returning true
		// consumes the key so the default back handling is skipped.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
