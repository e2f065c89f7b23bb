/*
 * Withdraw screen that shows one of two withdraw pages in an X5 WebView, chosen by the intent's
 * "flag" extra, with the user's verify code at the end of the path. setupWebView configures the
 * view, exposes RechargeJavaScriptInterface as "recharge" and loads the page when online. The web
 * client keeps that bridge only on the screen's own host and reports page state to handlerMessage
 * as messages 10000, 10001 and 10002. The header back button and the back key call the page's
 * pageBack script instead of closing the screen. A BankCardBoundEvent from EventBus reloads the
 * page, and a static instance lets other code reach the live activity.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.bankcard.BankCardBoundEvent;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.RechargeJavaScriptInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge)
public class WithDrawNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{

	@ViewInject(R.id.recharge_webview)
	private WebView webView;
	@ViewInject(R.id.net_unuseable_layout)
	private RelativeLayout netUnusableLayout;
	@ViewInject(R.id.tv_header_title)
	private TextView titleText;
	@ViewInject(R.id.recharge_close_btn)
	private RelativeLayout closeButton;
	@ViewInject(R.id.jilu)
	private TextView recordTitle;
	private Context context;
	private String userId;
	private UserInfoService userSession;
	private AnimatedProgressDialog loadingDialog;
	private HandlerUtils.HandlerHolder handlerHolder;
	/**
	 * Script run on back; it stays null until setupWebView or onMessageEvent reaches the online
	 * branch, and onKeyDown relies on that null.
	 */
	private String backScript;
	/**
	 * Kept so shouldOverrideUrlLoading can attach the same bridge object again when navigation
	 * returns to the own site.
	 */
	private RechargeJavaScriptInterface jsInterface;

	/**
	 * 当前 Activity 实例
	 */
	private static WithDrawNewActivity instance;

	/**
	 * Full URL of the last page chosen; isOwnSite takes its host, and while it is empty, Uri.parse
	 * gives a null host.
	 */
	public String url = "";
	/**
	 * The bridge receives the value this field holds when setupWebView runs; assigning the field
	 * later does not change what was passed.
	 */
	public String backAction = "finish";
	/**
	 * Returns null before onCreate and after the live instance is destroyed.
	 */
	public static WithDrawNewActivity getInstance(){
		return instance;
	}

	/**
	 * 设置WebView各种属性
	 */
	private void setupWebView() {
		WebSettings webSettings = this.webView.getSettings();
		//禁用密码管理
		webSettings.setSavePassword(false);
		//禁用表单数据缓存.
		webSettings.setSaveFormData(false);
		//启用JS脚本支持.
		webSettings.setJavaScriptEnabled(true);
		//禁用内置的缩放控件
		webSettings.setSupportZoom(false);
		//禁用文件系统
		webSettings.setAllowFileAccess(false);
		//禁用滚动条
		this.webView.setVerticalScrollBarEnabled(false);

		this.webView.setWebChromeClient(new WithDrawWebChromeClient());
		this.webView.setWebViewClient(new WithDrawWebViewClient());
		// 给webView加载接口
		this.jsInterface = new RechargeJavaScriptInterface(this, this, this.webView, this.closeButton, this.titleText, this.backAction, "withdraw");
		this.webView.addJavascriptInterface(this.jsInterface, "recharge");
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			this.webView.setVisibility(View.VISIBLE);
			netUnusableLayout.setVisibility(View.GONE);
			// TextUtils.equals accepts null, so a missing flag takes the else branch: "1" loads
			// jxbank with pageBack(1), while absent or any other flag loads jixin_index with
			// pageBack().
			if(TextUtils.equals(getIntent().getStringExtra("flag"),"1")) {
				this.url = "https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jxbank/mm/"+userId;
				this.backScript = "javascript:pageBack(1)";
			}
			else{
				this.url = "https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jixin_index/mm/"+userId;
				this.backScript = "javascript:pageBack()";
			}
			this.webView.loadUrl(this.url);
		}else{
			this.webView.setVisibility(View.GONE);
			netUnusableLayout.setVisibility(View.VISIBLE);
		}
		//长按监听
		webView.setOnLongClickListener(new WithDrawLongClickListener(this));
	}

	/** True for an https link on the host of the withdraw page this screen loads. */
	private boolean isOwnSite(String link) {
		// The host follows whichever page setupWebView or onMessageEvent loaded last.
		return URLUtils.isOnSite(link, Uri.parse(this.url).getHost());
	}

	@Event(value={R.id.iv_header_left,R.id.close_btn,R.id.net_unuseable_btn,R.id.net_unuseable_layout,R.id.recharge_close_btn})
	private void onClick(View v){
		switch (v.getId()) {
			case R.id.iv_header_left:
				//回退
				this.webView.loadUrl(this.backScript);
				break;
			case R.id.net_unuseable_layout:
				setupWebView();
				break;
			case R.id.close_btn:
			case R.id.net_unuseable_btn:
				this.finish();
				break;
			case R.id.recharge_close_btn:
				// Opens the record screen with its title and a record URL built from the same
				// userId.
				startActivity(new Intent(this, RechargeRecordActivity.class).putExtra("title", "提现记录").putExtra("url","https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jixin_record/mm/"+userId));
				break;
		}
	}
	
	@Override
	public void handlerMessage(Message msg) {
		// Codes from WithDrawWebViewClient: 10000 on page start, 10001 on page finish and 10002 on
		// any load error; other codes are ignored.
		switch (msg.what) {
		case 10000:
			this.loadingDialog.showSafely(this);
			break;
		case 10001:
			this.loadingDialog.dismissSafely(this);
			break;
		case 10002:
			this.loadingDialog.dismissSafely(this);
			this.webView.setVisibility(View.GONE);
			this.netUnusableLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		instance = this;
		this.loadingDialog=AnimatedProgressDialog.create(this.context);
		this.userSession=new UserInfoServiceImpl(this);
		// Read before setupWebView, which appends it to the page path.
		this.userId=this.userSession.getVerifyCode();
		this.handlerHolder=new HandlerUtils.HandlerHolder(this);
		this.recordTitle.setText("提现记录");
		// EventBus 注册
		EventBus.getDefault().register(this.context);
		// Runs after userId and EventBus are ready, so the first page load has its path suffix and
		// a card-bound event can already trigger a reload.
		this.setupWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// EventBus 取消注册
		EventBus.getDefault().unregister(this.context);
		// Clears the static only if it still points here, so an older instance destroyed after a
		// newer one starts leaves the newer one reachable.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// With no script (offline at setup), the switch exits and super.onKeyDown performs
				// the default back action.
				if (this.backScript == null) {
					break;
				}
				//回退
				this.webView.loadUrl(this.backScript);
				// Consuming the key keeps the activity open and leaves navigation to the page.
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 事件回调方法处理
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BankCardBoundEvent event){
		// 刷新地址
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			// Repeats setupWebView's URL choice and loading, without rebuilding settings, clients
			// or bridge; ThreadMode.MAIN delivers the event on the main thread, so views can be
			// changed here.
			this.webView.setVisibility(View.VISIBLE);
			netUnusableLayout.setVisibility(View.GONE);
			if(TextUtils.equals(getIntent().getStringExtra("flag"),"1")) {
				this.url = "https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jxbank/mm/"+userId;
				this.backScript = "javascript:pageBack(1)";
			}
			else{
				this.url = "https://www.lendingplatform.example/appwebc/index.php/App/Withdraw/jixin_index/mm/"+userId;
				this.backScript = "javascript:pageBack()";
			}
			this.webView.loadUrl(this.url);
		}else{
			this.webView.setVisibility(View.GONE);
			this.netUnusableLayout.setVisibility(View.VISIBLE);
		}
	}

	// 自定义 WebViewClient
	final class WithDrawWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A withdrawal may pass through the bank's or depository's pages and come back, so they still
			// load here, but only pages on the screen's own site keep the "recharge" bridge.
			if (isOwnSite(url)) {
				// Own-site pages get the stored bridge back, so it returns once navigation comes
				// home from an outside page.
				view.addJavascriptInterface(jsInterface, "recharge");
			} else {
				// Removed by name before an off-site page loads, so that page cannot call the
				// bridge.
				view.removeJavascriptInterface("recharge");
			}
			// Every link, own or outside, loads in this WebView, and returning true stops the
			// WebView from loading it a second time.
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Logs each finished URL at error level under the tag "url".
			Log.e("url",url);
			handlerHolder.sendEmptyMessage(10001);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// A second start while the dialog shows sends nothing, so show requests do not repeat.
			if(!loadingDialog.isShowing()){
				handlerHolder.sendEmptyMessage(10000);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
									String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Every load error switches to the offline view, whether or not the loading dialog is
			// showing.
			handlerHolder.sendEmptyMessage(10002);
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时拒绝加载
			handler.cancel();
		}
	}

	/**
	 * WebChromeClient 中处理各种弹窗
	 */
	final class WithDrawWebChromeClient extends WebChromeClient {


		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Confirming at once closes the page's alert without showing it, and returning true
			// marks it handled.
			result.confirm();
			return true;
		}


	}
}
