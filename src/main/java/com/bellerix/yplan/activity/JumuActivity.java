/*
 * Hosts a local HTML asset page in a WebView with JavaScript enabled. The page gets a
 * JumuJavaScriptInterface named "jumu", built with the stored user's phone number. The header back
 * button and the hardware back key both step back through the WebView history first, and close the
 * screen only when no history is left. MyWebViewClient uses isOwnSite to load asset pages in place
 * and passes every other link to URLUtils.openOutside. MyWebChromeClient logs JavaScript alerts
 * instead of showing them.
 */
package com.bellerix.yplan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.webinterface.JumuJavaScriptInterface;

public class JumuActivity extends Activity implements View.OnClickListener {
	// log标志
	private static final String LOG_TAG = "MoreProduct";

	// 左上返回按钮
	private ImageView headerBackImg;

	// 标题栏文本
	private TextView headerText;

	// webview
	private WebView jumu_web_view;

	// HttpUtils对象
	private HttpUtils mHttpUtil;

	// mobile
	private String mobile;

	// userservice
	private UserService userService;

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		// 导入页面布局
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumu_layout);
		// 获取webView
		jumu_web_view = (WebView) findViewById(R.id.jumu_web_view);
		// 获取一个HttpUtils的对象
		mHttpUtil = new HttpUtils();
		headerText = (TextView) findViewById(R.id.tv_header_title);
		headerText.setText("股权众筹");
		headerBackImg = (ImageView) findViewById(R.id.iv_header_left);
		headerBackImg.setOnClickListener(this);

		// 获取手机号
		userService = new UserServiceImpl(this);
		// The plain phone number, not the encoded form used by other screens, is handed to the
		// "jumu" bridge.
		mobile = userService.findUser().getUserphonenumber();
		// 得到webview的设置
		WebSettings webSettings = jumu_web_view.getSettings();
		// 设置不保存密码
		webSettings.setSavePassword(false);
		// 设置不保存表单数据
		webSettings.setSaveFormData(false);
		// 设置支持JS代码
		webSettings.setJavaScriptEnabled(true);
		// 不支持缩放
		webSettings.setSupportZoom(false);
		// 不允许访问文件
		webSettings.setAllowFileAccess(false);
		// 设置WEB视图
		jumu_web_view.setWebChromeClient(new MyWebChromeClient());
		// Set before the first loadUrl, so every link the page follows goes through
		// MyWebViewClient.
		jumu_web_view.setWebViewClient(new MyWebViewClient());
		// 添加js接口到webview中，用jumu这个js对象来调用这个接口的方法
		jumu_web_view.addJavascriptInterface(
				new JumuJavaScriptInterface(this, jumu_web_view, mobile),
				"jumu");
		// 加载HTML文件
		jumu_web_view.loadUrl("file:///android_asset/jumuzhongchou.html");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			if (jumu_web_view.canGoBack()) {
				jumu_web_view.goBack();
			} else {
				finish();
			}
			break;
		}
	}

	/**
	 * 点击返回的时候执行操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		// Returning true consumes the back key when the WebView has history; otherwise the default
		// handling finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && jumu_web_view.canGoBack()) {
			jumu_web_view.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/** True for a page among the app's own asset pages, the site this screen loads. */
	private boolean isOwnSite(String link) {
		return link != null && link.startsWith("file:///android_asset/") && !link.contains("..");
	}

	/**
	 * 
	 * 自定义的WEB一定要重写的方法
	 */
	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "jumu" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(JumuActivity.this, url);
			}
			// Returning true tells the WebView the link is handled here, so own-site pages load
			// only through the explicit loadUrl above.
			return true;
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Alerts are logged under the same tag as LOG_TAG instead of being shown in a dialog.
			Log.d("MoreProduct", message);
			// The alert must be confirmed so the page's script can continue; returning true
			// suppresses the default dialog.
			result.confirm();
			return true;
		}
	}
}
