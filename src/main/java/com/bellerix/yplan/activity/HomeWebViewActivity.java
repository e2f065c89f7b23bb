/*
 * Opens a web page named in the starting Intent once stored flags allow it. Without "isFirstIn" it
 * opens the guide screen, and without "isFirstLogin" or a stored encoded phone number it opens
 * login; each of these paths also shows a toast naming the title. Otherwise it sets up the WebView
 * with the "discovery" bridge and loads urlString, with the encoded phone number appended when
 * "from" is "discovery". Links on the same site stay in the view and others go to
 * URLUtils.openOutside. The back key returns to MainActivity when the page was not opened from
 * discovery.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.webinterface.DiscoveryJavaScriptInterface;

public class HomeWebViewActivity extends Activity {
	private static final String LOG_TAG = "HomeWebView";

	private WebView home_webview;
	private String urlString;
	private String title;
	private TextView home_webview_header_title;
	private HttpUtils mHttpUtil;
	private UserService userService;
	private String mobile_encode;

	private Utils utils;
	private boolean isFirstIn;
	/**
	 * Set to true when extras arrive with any "from" other than "discovery"; it stays false when
	 * there are no extras.
	 */
	private boolean isPush=false;
	private boolean isFirstLogin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_webview_layout);
		home_webview = (WebView) findViewById(R.id.home_webview);
		utils=new Utils();
		isFirstIn = SharedPreferencesUtil.getValueByKey(HomeWebViewActivity.this, "isFirstIn", false);
		isFirstLogin = SharedPreferencesUtil.getValueByKey(HomeWebViewActivity.this, "isFirstLogin", false);
		home_webview_header_title = (TextView) findViewById(R.id.home_webview_header_title);
		mHttpUtil = new HttpUtils();
		userService = new UserServiceImpl(this);
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		Bundle bun = getIntent().getExtras();
		// With no extras, urlString and title stay null, and the toasts below show the title as
		// "null".
		if (bun != null) {
			if ("discovery".equals(bun.getString("from"))) {
				title = bun.getString("title");
				urlString = bun.getString("urlString");
				isPush=false;
			}else {
				urlString = bun.getString("urlString");
				title = bun.getString("title");
				isPush=true;
			}
		}

			// The flags are checked in order: guide first, then login, then the stored encoded
			// phone number.
			if (!isFirstIn) {
				Intent intent = new Intent(HomeWebViewActivity.this, GuideActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				utils.Toast("请您登录后在发现中查看" + title + "内容!", this);
			} else {
				if (!isFirstLogin) {
					Intent intent = new Intent(HomeWebViewActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					utils.Toast("请您登录后在发现中查看" + title + "内容!", this);
				} else {
					if (isFirstLogin) {

						// The page loads only when an encoded phone number is stored; otherwise
						// the user is sent to login.
						if (!"".equals(mobile_encode) && mobile_encode != null){
							home_webview_header_title.setText(title);
							WebSettings webSettings = home_webview.getSettings();
							webSettings.setSavePassword(false);
							webSettings.setSaveFormData(false);
							webSettings.setJavaScriptEnabled(true);
							webSettings.setSupportZoom(false);
							webSettings.setAllowFileAccess(false);

							home_webview.setWebChromeClient(new MyWebChromeClient());
							home_webview.setWebViewClient(new MyWebViewClient());
							home_webview.addJavascriptInterface(new DiscoveryJavaScriptInterface(HomeWebViewActivity.this, home_webview), "discovery");
							// The encoded number is appended as plain text, so urlString must end
							// just where that value belongs.
							if ("discovery".equals(bun.getString("from"))) {
								home_webview.loadUrl(urlString+ mobile_encode);
							}else{
								home_webview.loadUrl(urlString);
							}
						}else{
							Intent intent = new Intent(HomeWebViewActivity.this, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							utils.Toast("请您登录后在发现中查看" + title + "内容!", HomeWebViewActivity.this);
						}
					}
				}
			}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back from a page opened from elsewhere reopens MainActivity; from discovery it only
			// closes this screen.
			if (isPush) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Page alerts are shown as long toasts and confirmed at once, so scripts do not wait
			// for the user.
			Toast.makeText(HomeWebViewActivity.this, message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}

	}

	/** True for an https link on the host of the page this screen was opened with (its urlString). */
	private boolean isOwnSite(String link) {
		// The site is the host of the starting urlString, so every later link is compared with
		// that first page's host.
		return URLUtils.isOnSite(link, Uri.parse(urlString).getHost());
	}

	final class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(HomeWebViewActivity.this, url);
			}
			// Returning true in both branches cancels the WebView's default handling, so each link
			// goes through the check above.
			return true;
		}
	}
}
