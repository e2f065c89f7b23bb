/*
 * Shows a help-center web page whose URL onCreate chooses from the intent's "from" extra. A few
 * sources get fixed Q&A pages, "kuaitou" gets a URL supplied by the caller, and any other source
 * gets the Q&A index with the user's verify code appended. initWebView sets up the web view,
 * installs the page client, an alert-swallowing chrome client and the "helpcenter" JavaScript
 * bridge, then loads url, or shows the network-error layout when offline. The page client sends
 * codes 10000, 10001 and 10002 through handlerHolder to handlerMessage, and a 60-second timer
 * covers slow loads. For "kuaitou" back uses native history; for every other source it calls the
 * page's own pageBack() script.
 */
package com.bellerix.yplan.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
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
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.ChildWebView;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_helpcenter)
public class HelpCenterActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

	@ViewInject(R.id.tv_header_title)
	TextView titleView;

	@ViewInject(R.id.helpcenter_close_btn)
	RelativeLayout closeButton;

	@ViewInject(R.id.helpcenter_webview)
	private ChildWebView webView;

	@ViewInject(R.id.net_unuseable_layout)
	private RelativeLayout networkErrorLayout;


	private AnimatedProgressDialog loadingDialog;
	Timer timeoutTimer;
	HandlerUtils.HandlerHolder handlerHolder;
	Context context;

	private NewPermissionUtil permissionUtil;

	@Event({R.id.net_unuseable_layout, R.id.iv_header_left, R.id.helpcenter_close_btn})
	private void onClick(View view) {
		switch (view.getId()){
			case R.id.net_unuseable_layout:
				initWebView();
				break;
			case R.id.iv_header_left:
				// Pages opened for "kuaitou" use native web history; for every other source the
				// page's pageBack() script decides what back means.
				if (TextUtils.equals("kuaitou", fromSource)) {
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				} else {
					webView.loadUrl("javascript:pageBack()");
				}
				break;
			case R.id.helpcenter_close_btn:
			case R.id.net_unuseable_btn:
				finish();
				break;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		// Messages that the page client sends through handlerHolder arrive here; 10002 is the
		// failure path, used by both onReceivedError and shouldInterceptRequest.
		switch (msg.what) {
			case 10000:
				loadingDialog.showSafely(this);
				break;
			case 10001:
				loadingDialog.dismissSafely(this);
				break;
			case 10002:
				loadingDialog.dismissSafely(this);
				webView.setVisibility(View.GONE);
				networkErrorLayout.setVisibility(View.VISIBLE);
				break;
		}

	}

	@SuppressLint({"ClickableViewAccessibility", "JavascriptInterface"})
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// 设置不保存密码
		webSettings.setSavePassword(false);
		// 设置不保存表单数据
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		// 设置不支持缩放
		webSettings.setSupportZoom(false);

		webSettings.setAllowFileAccess(false);

		//网页适应屏幕大小

		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new HelpCenterChromeClient());
		webView.setWebViewClient(new HelpCenterWebViewClient());

		// Exposes HelpCenterJsBridge to page scripts as window.helpcenter, so close, kefu,
		// showClose and updateTitle can be called from the page.
		webView.addJavascriptInterface(new HelpCenterJsBridge(), "helpcenter");
		webView.setVerticalScrollBarEnabled(false);

		// url must already be set by onCreate; when offline nothing loads until the error layout
		// is tapped and initWebView runs again.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			webView.setVisibility(View.VISIBLE);
			networkErrorLayout.setVisibility(View.GONE);
			// 加载页面
			webView.loadUrl(url);
		} else {
			webView.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
		}

		//长按事件监听，防止长按时弹出一些奇怪的东西
		webView.setOnLongClickListener(new HelpCenterLongClickListener(this));
	}

	/** True for an https link on the host of the url this screen loads. */
	private boolean isOwnSite(String link) {
		return URLUtils.isOnSite(link, Uri.parse(url).getHost());
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("帮助中心");

		context = this;
		permissionUtil = new NewPermissionUtil(this);
		loadingDialog = AnimatedProgressDialog.create(context);
		// handlerHolder delivers messages to this activity's handlerMessage.
		handlerHolder = new HandlerUtils.HandlerHolder(this);

		userSession = new UserInfoServiceImpl(this);
		userToken = userSession.getVerifyCode();
		// A null code becomes "", so the default URL ends in ".../mm/" rather than ".../mm/null".
		if (userToken == null) {
			userToken = "";
		}
		fromSource = getIntent().getStringExtra("from");
		// Normalised to "" because switching on a null String throws a NullPointerException.
		if (TextUtils.isEmpty(fromSource)) {
			fromSource = "";
		}

		// Example: from="red_packet" selects the page with id 48, the same one as
		// "experience_money"; an unknown or absent source falls to the default Q&A index for this
		// user.
		switch (fromSource) {
			case "experience_money":
			case "red_packet":
				url = "https://www.lending-app.example/appwebc/index.php/App/Qa/qaComment/id/48";
				break;
			case "dc_revert":
				url = "https://www.lending-app.example/appwebc/index.php/App/Qa/qaComment/id/50";
				break;
			case "tx":
				url = "https://www.lending-app.example/appwebc/index.php/App/Qa/qaComment/id/55";
				break;
			case "kuaitou":
				url = getIntent().getStringExtra("url");
				break;
			default:
				url = "https://www.lending-app.example/appwebc/index.php/App/qa/qa/mm/" + userToken;
				break;
		}

		initWebView();
	}


	/**
	 * Read by initWebView, isOwnSite and the back handlers; all are set in onCreate before
	 * initWebView runs.
	 */
	private String userToken;
	private UserInfoService userSession;


	private String fromSource;
	private String url;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed, following the same rule as the header arrow.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {    //监听手机返回键
			if (TextUtils.equals("kuaitou", fromSource)) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			} else {
				webView.loadUrl("javascript:pageBack()");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final class HelpCenterChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();
			return true;
		}
	}

	final class HelpCenterWebViewClient extends WebViewClient {
		final HelpCenterActivity activity = HelpCenterActivity.this;

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Only a load that armed a timer is reported finished with 10001; cancelling keeps the
			// timeout from firing afterwards.
			if (timeoutTimer != null) {
				handlerHolder.sendEmptyMessage(10001);
				timeoutTimer.cancel();
				timeoutTimer.purge();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// While the loading dialog is showing, a further page start such as a redirect neither
			// re-sends 10000 nor restarts the timeout.
			if (!loadingDialog.isProgressShowing()) {
				handlerHolder.sendEmptyMessage(10000);

				//页面加载超时，则提示用户
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
				}
				timeoutTimer = new Timer();
				HelpCenterTimerTask timerTask = new HelpCenterTimerTask(this);
				// Runs HelpCenterTimerTask after 60000 ms (60 s), then every 1 ms until the timer
				// is cancelled.
				timeoutTimer.schedule(timerTask, Long.parseLong("60000"), Long.parseLong("1"));
			}
		}


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.e("web错误", description + "   " + errorCode);
			// The error is reported only while the loading dialog is up, and the timeout is
			// stopped so it cannot report a second time.
			if (loadingDialog.isProgressShowing()) {
				handlerHolder.sendEmptyMessage(10002);
				timeoutTimer.cancel();
				timeoutTimer.purge();
			}
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "helpcenter" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(HelpCenterActivity.this, url);
			}
			// Returning true keeps the web view from navigating by itself; own-site links are
			// loaded explicitly and other links are handed off.
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			// Checked on every resource request: once connectivity is gone the error layout is
			// requested and the timeout stopped, yet the request still goes to the default
			// handling.
			boolean networkChecked = ConnectionNetWorkUtil.isConnectInternet(context);
			if (!networkChecked) {
				handlerHolder.sendEmptyMessage(10002);
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
					timeoutTimer.purge();
				}
			}

			return super.shouldInterceptRequest(view, request);
		}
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
	protected void onDestroy() {
		// Stops a pending timeout so its task cannot fire after the activity is destroyed.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
		super.onDestroy();
	}

	class HelpCenterJsBridge {
		final HelpCenterActivity activity = HelpCenterActivity.this;

		@JavascriptInterface
		public void close() {
			runOnUiThread(new HelpCenterFinishTask(this));
		}

		@JavascriptInterface
		public void kefu() {
			runOnUiThread(new HelpCenterContactUsTask(this));
		}

		@JavascriptInterface
		public void showClose(String show) {
			runOnUiThread(new HelpCenterVisibilityTask(this, show));
		}

		@JavascriptInterface
		public void updateTitle(String title) {
			// Posted through titleView rather than runOnUiThread; either way the title text
			// changes on the UI thread.
			titleView.post(new HelpCenterSetTextTask(this, title));
		}
	}
}
