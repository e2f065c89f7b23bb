/*
 * Shows a web page inside a Tencent WebView, taking its address and title from the launching
 * Intent's "url" and "title" extras. onCreate builds the progress dialog and the handler holder,
 * then initWebView either loads the page or shows the no-network layout. WebPageClient posts codes
 * 10000, 10001 and 10002 through handlerHolder. handlerMessage turns those codes into showing the
 * progress dialog, dismissing it, or swapping the page for the no-network layout. A Timer started
 * when a page begins loading is cancelled when the page finishes, fails, or the activity is
 * destroyed.
 */
package com.bellerix.yplan.activity.automaitc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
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
import com.bellerix.yplan.utils.HandlerUtils;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 自动出借声明网页
 */
@ContentView(value = R.layout.activity_dingcun_free_web)
public class AutomaticBidDeclareWebViewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
	@ViewInject(R.id.tv_header_title)
	private TextView titleView;// 标题
	@ViewInject(R.id.free_webview)
	private WebView webView;
	@ViewInject(R.id.net_unuseable_layout)
	private RelativeLayout noNetworkLayout;
	/**
	 * Created anew on each page start while no progress dialog is showing, and cancelled on
	 * finish, on error and in onDestroy.
	 */
	Timer loadTimer;// 定时器
	private AnimatedProgressDialog sessionManager;
	private UserInfoService userInfoService;
	private String userToken;
	private Context context;
	/**
	 * Read in onCreate before initWebView loads it, and loaded again whenever the no-network
	 * layout is tapped.
	 */
	private String url;

	HandlerUtils.HandlerHolder handlerHolder;

	@Event(value = { R.id.iv_header_left, R.id.net_unuseable_btn, R.id.net_unuseable_layout })
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_header_left:
				// The header back button first steps back through the page history, and closes the
				// activity only when there is no page left to go back to.
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					finish();
				}
				break;
			case R.id.net_unuseable_btn:// 无网络点此处返回
				finish();
				break;

			// Tapping the no-network layout reruns initWebView, which checks the connection again
			// and loads the page if the connection has returned.
			case R.id.net_unuseable_layout:
				initWebView();
				break;
		}
	}

	/**
	 * @Description: 初始化webview
	 * 
	 * @return void
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView.setVerticalScrollBarEnabled(false); // 滚动条
		com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false); // 不保存密码
		webSettings.setSaveFormData(false); // 不保存表格数据
		webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
		webSettings.setSupportZoom(false); // 不支持缩放
		webSettings.setAllowFileAccess(false); // 不允许读取文件
		webView.setWebChromeClient(new AlertChromeClient());
		webView.setWebViewClient(new WebPageClient());
		// Without a connection the page is never requested, and the no-network layout is shown in
		// its place.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			webView.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			webView.loadUrl(url);
		} else {
			webView.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
		webView.setOnLongClickListener(new AutomaticBidDeclareLongClickListener(this));
	}

	/**
	 * Confirms every JavaScript alert at once and returns true, so no alert dialog appears and the
	 * page's script carries on.
	 */
	final class AlertChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();
			return true;
		}
	}

	final class WebPageClient extends WebViewClient {
		final AutomaticBidDeclareWebViewActivity activity = AutomaticBidDeclareWebViewActivity.this;
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Dismissal and timer cancellation happen only while a progress dialog is showing,
			// which pairs this with onPageStarted showing it.
			if (AnimatedProgressDialog.isProgressShowing()) {
				handlerHolder.sendEmptyMessage(10001);
				// 终止定时器
				loadTimer.cancel();
				loadTimer.purge();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// A start is ignored while a dialog is already showing, so further page starts do not
			// stack dialogs or timers. Any earlier timer is cancelled before the new one replaces
			// it.
			if (!AnimatedProgressDialog.isProgressShowing()) {
				handlerHolder.sendEmptyMessage(10000);
				if (loadTimer != null) {
					loadTimer.cancel();
				}
				loadTimer = new Timer();
				AutomaticBidDeclareTimerTask task = new AutomaticBidDeclareTimerTask(this);
				// The task first runs 60,000 ms after the page starts, unless the timer is
				// cancelled before then.
				loadTimer.schedule(task, 60000L, 1);// 60秒
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (AnimatedProgressDialog.isProgressShowing()) {
				handlerHolder.sendEmptyMessage(10002);
				loadTimer.cancel();
				loadTimer.purge();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this same WebView instead of being handed to another app.
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
			case 10000:// 页面开始加载
				sessionManager.showSafely(this);
				break;
			case 10001:// 页面加载完毕
				sessionManager.dismissSafely(this);
				break;
			case 10002:// 页面加载失败
				sessionManager.dismissSafely(this);
				// A failed load hides the page and shows the no-network layout, where a tap
				// retries.
				webView.setVisibility(View.GONE);
				noNetworkLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The dialog and the handler holder must exist before initWebView runs, because the page
		// callbacks use both as soon as loading begins.
		sessionManager = AnimatedProgressDialog.create(context);
		handlerHolder = new HandlerUtils.HandlerHolder(this);
		userInfoService = new UserInfoServiceImpl(this);
		userToken = userInfoService.getVerifyCode();
		url = getIntent().getStringExtra("url");
		titleView.setText(getIntent().getStringExtra("title"));
		initWebView();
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
	public void onDestroy() {
		// Stops any pending timer task so that it cannot run after the activity is gone.
		if (loadTimer != null) {
			loadTimer.cancel();
			loadTimer.purge();
		}
		super.onDestroy();
	}
}
