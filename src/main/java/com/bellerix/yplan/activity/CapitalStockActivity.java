/*
 * Hosts a WebView that loads a bundled HTML page from the app's assets. A
 * CollocationJavaScriptInterface, built with the current user's mobile number, is exposed to the
 * page's scripts under the name "demo". MyWebViewClient keeps each navigation inside this WebView
 * and attaches the interface only while the target is an asset page, removing it for any other
 * URL. MyWebChromeClient sends JavaScript alerts to the log instead of showing them. The back
 * button finishes the screen.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.webinterface.CollocationJavaScriptInterface;

public class CapitalStockActivity extends Activity {
	private HttpUtils mHttpUtil;
	private final static String LOG_TAG = "MoreProduct";
	/**
	 * isLocalPage treats only URLs that begin with this prefix as local.
	 */
	private final static String LOCAL_PAGE_PREFIX = "file:///android_asset/";
	private final static String JS_INTERFACE_NAME = "demo";
	private CollocationJavaScriptInterface jsInterface;
	private WebView more_product_web_view;
	private ImageButton more_product_back_btn;
	private UserService userService;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_product_layout);
		more_product_web_view = (WebView) findViewById(R.id.more_product_web_view);
		mHttpUtil = new HttpUtils();

		more_product_back_btn = (ImageButton) findViewById(R.id.more_product_back_btn);
		more_product_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CapitalStockActivity.this.finish();
			}
		});
		
		userService = new UserServiceImpl(this);
		mobile = userService.findUser().getUserphonenumber();
		WebSettings webSettings = more_product_web_view.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// 本地文件默认禁止
		webSettings.setAllowFileAccess(false);
		// 设置WebView正确的打开html/JS文件
		more_product_web_view.setWebChromeClient(new MyWebChromeClient());
		more_product_web_view.setWebViewClient(new MyWebViewClient());
		// The interface is added before the first load so the initial asset page can call it.
		jsInterface = new CollocationJavaScriptInterface(this, more_product_web_view,mobile);
		more_product_web_view.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
		more_product_web_view.loadUrl("file:///android_asset/index.html");
	}

	/**
	 * 当点击链接时，希望仍在当前视图中显示，需要复写shouldOverrideUrlLoading()方法
	 */
	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isLocalPage(url)) {
				view.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
			} else {
				view.removeJavascriptInterface(JS_INTERFACE_NAME);
			}
			view.loadUrl(url);
			return true;
		}

		private boolean isLocalPage(String url) {
			return url != null && url.startsWith(LOCAL_PAGE_PREFIX)
					&& !url.contains("..");
		}
	}

	/**
	 * WebChromeClient
	 * WebChromeClient是辅助WebView处理Javascript的对话框、网站标题、网站图标、HTML5的视频等一些事件。默认的WebChromeClient是没有提供完整实现的。需要继承该类，覆盖里面的接口进行实现。一般情况下，仅覆盖onJsAlert()和onProgressChanged()方法就行了。
	 * 
	 */
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// The alert text goes only to the log. confirm() releases the waiting script, and
			// returning true stops the default dialog from appearing.
			Log.d(LOG_TAG, message);
			result.confirm();
			return true;
		}
	}
}
