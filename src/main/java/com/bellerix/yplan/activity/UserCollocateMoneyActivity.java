/*
 * Shows the user's margin-funding records in a WebView that loads the bundled list.html page. That
 * page gets its data through a JavaScript interface registered as "listdemo" and built from the
 * logged-in user's phone number. The header's left button and the back key both step back through
 * the WebView's history first and close the activity only when there is no page to go back to.
 * Page alerts are written to the log and confirmed at once instead of being shown.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.webinterface.CollocationRecordJavaScriptInterface;

/**
 * 配资记录
 */
public class UserCollocateMoneyActivity extends BaseActivity {
	private static final String LOG_TAG = "UserCollocationMoney";

	/** 上下文 */
	private Context context;
	/** 标题 */
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	/** 左边图片 */
	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	/** 右边图片 */
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;

	@ViewInject(R.id.collocationrecord_webview)
	private WebView collocationrecord_webview;

	/** 用户服务 */
	private UserService userService;

	/** 手机号码 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_collocatemoney_layout);
		context = this;
		// ViewUtils.inject fills the @ViewInject fields and wires the @OnClick handler, so it must
		// run before any header view is used.
		ViewUtils.inject(this);
		headerText.setText("配资记录");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(this);
		mobile = userService.findUser().getUserphonenumber();
		WebSettings webSetting = collocationrecord_webview.getSettings();
		// Saved passwords, saved form data and zoom are turned off; JavaScript is turned on
		// because list.html relies on the registered interface.
		webSetting.setSavePassword(false);
		webSetting.setSaveFormData(false);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setSupportZoom(false);
		/* 设置WebChromeClient */
		collocationrecord_webview.setWebChromeClient(new MyWebChromeClient());
		/* 注册页面调用的JS接口 */
		collocationrecord_webview.addJavascriptInterface(
				new CollocationRecordJavaScriptInterface(mobile), "listdemo");
		collocationrecord_webview.loadUrl("file:///android_asset/list.html");
	}
    /**
     * 左边按钮点击事件
     */
	@OnClick(R.id.iv_header_left)
	public void viewOnCilik(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			if (collocationrecord_webview.canGoBack()) {
				collocationrecord_webview.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}
    /**
     * 返回键监听
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after goBack consumes the key; when there is no history, the default
		// handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && collocationrecord_webview.canGoBack()) {
			 collocationrecord_webview.goBack();
			 return true;
		}
		return super.onKeyDown(keyCode, event);
	}
   
	/**
	 * 把页面的alert写入日志并直接确认
	 */
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// Returning true after confirm() marks the alert as handled, so no dialog is shown and
			// the page's script continues.
			Log.d(LOG_TAG, message);
			result.confirm();
			return true;
		}
	}

}
