/*
 * Shows the red-packet exchange web page for the signed-in user, with the user's verify code
 * appended to the page URL and a JavaScript bridge named "exchangered". initWebView sets up the
 * web view, installs the page and chrome clients and loads the page, or shows the network-error
 * layout when offline. The page client sends load-state codes 10000, 10001 and 10002 to handler.
 * On each page start it also arms a 60-second timeout timer, which onPageFinished, onReceivedError
 * and onDestroy cancel. The back key and the header arrow both step back through web history
 * before finishing.
 */
package com.bellerix.yplan.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.ExchangeRedJavaScriptInterface;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_exchangered)
public class ExchangeRedActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout headerLeftLayout;

	@ViewInject(R.id.tv_header_title)
	private TextView titleView;

	@ViewInject(R.id.aboutus_webview)
	WebView webView;

	@ViewInject(R.id.net_unuseable_layout)
	RelativeLayout networkErrorLayout;


	/**
	 * Receives the load-state codes 10000, 10001 and 10002 from the page client; assigned in
	 * onCreate.
	 */
	Handler handler;
	AnimatedProgressDialog loadingDialog;
	/**
	 * Timeout timer for the current page load; replaced on each page start and cancelled when the
	 * load finishes or fails, or the activity is destroyed.
	 */
	Timer timeoutTimer;
	private UserInfoService userSession;
	private Context context;

	@Override
	public void onClick(View v) {
		// Tapping the offline layout re-runs initWebView; the header back arrow steps back in web
		// history and finishes only when there is no history.
		switch (v.getId()) {
			case R.id.net_unuseable_layout:
				initWebView();
				break;
			case R.id.net_unuseable_btn:
				finish();
				break;
			case R.id.iv_header_left:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
		}
	}


	@SuppressLint("ClickableViewAccessibility")
	private void initWebView() {
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		// 设置不保存密码
		webSettings.setSavePassword(false);
		// 设置不保存表单数据
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		// 设置不支持缩放
		webSettings.setSupportZoom(false);

		webSettings.setAllowFileAccess(false);

		webView.setWebChromeClient(new ExchangeRedChromeClient());
		webView.setWebViewClient(new ExchangeRedWebViewClient());

		// Exposes ExchangeRedJavaScriptInterface to page scripts as window.exchangered and hands
		// it the title, header layout, activity and web view.
		webView.addJavascriptInterface(new ExchangeRedJavaScriptInterface(context, handler, titleView, headerLeftLayout, ExchangeRedActivity.this, webView), "exchangered");
		// When offline the page is not loaded at all; the error layout shows instead, and tapping
		// it retries.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			webView.setVisibility(View.VISIBLE);
			networkErrorLayout.setVisibility(View.GONE);
			// 加载页面
			webView.loadUrl("https://www.lending-app.example/appwebc/App/Redpacket/redpackCode/mm/" + userSession.getVerifyCode());
		} else {
			webView.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
		}

		//长按事件监听，防止长按时弹出一些奇怪的东西
		webView.setOnLongClickListener(new ExchangeRedLongClickListener(this));
	}

	/** True for an https link on the host of the red-packet exchange page this screen loads. */
	private boolean isOwnSite(String link) {
		return URLUtils.isOnSite(link, "www.lending-app.example");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		userSession = new UserInfoServiceImpl(context);
		loadingDialog = AnimatedProgressDialog.create(context);

		initWebView();
		handler = new ExchangeRedHandler(this);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed: it goes back in web history, or finishes at the first
		// page; other keys fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {    //监听手机返回键
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onPause() {
		super.onPause();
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
		// Stops a pending timeout so its task cannot fire after the activity is destroyed.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
		super.onDestroy();
	}

	final class ExchangeRedWebViewClient extends WebViewClient {
		final ExchangeRedActivity activity = ExchangeRedActivity.this;

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Only a load that armed a timer is reported finished with 10001; the timer is then
			// cancelled so the 60-second timeout does not fire.
			if (timeoutTimer != null) {
				handler.sendEmptyMessage(10001);
				timeoutTimer.cancel();
				timeoutTimer.purge();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// While the loading dialog is showing, a further page start, such as a redirect within
			// one load, neither re-sends 10000 nor restarts the timeout.
			if (!loadingDialog.isProgressShowing()) {
				handler.sendEmptyMessage(10000);

				//页面加载超时，则提示用户
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
				}
				timeoutTimer = new Timer();
				ExchangeRedTimerTask timerTask = new ExchangeRedTimerTask(this);
				// Runs ExchangeRedTimerTask after 60000 ms (60 s), then every 1 ms until the timer
				// is cancelled.
				timeoutTimer.schedule(timerTask, Long.parseLong("60000"), Long.parseLong("1"));
			}
		}


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// Reports the error with 10002 only while the loading dialog is up, then stops the
			// timeout so it cannot report again.
			if (loadingDialog.isProgressShowing()) {
				handler.sendEmptyMessage(10002);
				timeoutTimer.cancel();
				timeoutTimer.purge();
			}
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "exchangered" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(ExchangeRedActivity.this, url);
			}
			// Returning true means the web view never navigates on its own: every link is either
			// loaded here explicitly or handed off.
			return true;
		}
	}

	final class ExchangeRedChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Confirms every alert() at once without showing a dialog, so page scripts carry on
			// immediately.
			result.confirm();
			return true;
		}
	}
}
