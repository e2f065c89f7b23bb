/*
 * Shows a web page whose address is the "url" intent extra followed directly by the stored user's
 * phone number. Every link keeps loading in the same WebView, page alerts appear as long toasts,
 * and the back button finishes the screen.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;

/**
 * 稳健理财
 * 
 */
public class StableActivity extends Activity {

	private Context context;
	// 日志tag
	private static final String LOG_TAG = "stable";

	private HttpUtils mHttpUtil;
	private ImageButton stable_back_btn; // 产品详情页面返回按钮

	/**
	 * 此次登陆用户的手机号
	 */
	private String mobile;
	private String url;
	/**
	 * 用户表
	 */
	private UserService userService;
	/**
	 * 稳健理财
	 */
	private WebView stable_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stable_layout);
		// The extra is a prefix for the phone number; a missing extra turns into the text "null"
		// in front of the number.
		String url = this.getIntent().getStringExtra("url");
		this.url = url;
		stable_back_btn = (ImageButton) findViewById(R.id.stable_back_btn);
		stable_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StableActivity.this.finish();
			}
		});
		mHttpUtil = new HttpUtils();
		userService = new UserServiceImpl(this);
		// findUser() is used directly; a null phone number would also be appended as the text
		// "null".
		mobile = userService.findUser().getUserphonenumber();
		stable_webview = (WebView) findViewById(R.id.stable_webview);

		WebSettings webSettings = stable_webview.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);

		stable_webview.setWebChromeClient(new MyWebChromeClient());
		stable_webview.setWebViewClient(new MyWebViewClient());

		stable_webview.loadUrl(url + mobile);

	}

	/**
	 * Every navigation reloads in this same WebView and is reported as handled, so no link leaves
	 * the screen.
	 */
	final class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);

			return true;
		}
	}

	final class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {

			// The alert text is shown as a long toast instead of a dialog.
			Toast.makeText(StableActivity.this, message, Toast.LENGTH_LONG)
					.show();
			// confirm() lets the page's alert call return; returning true stops WebView from
			// showing its own dialog as well.
			result.confirm();
			return true;
		}
	}
}
