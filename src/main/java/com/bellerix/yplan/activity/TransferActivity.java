/*
 * Hosts a bundled HTML page in a WebView and exposes a TransferJavaScriptInterface, built with the
 * stored phone number, to its scripts under the name "transfer". Links pass through isOwnSite:
 * asset pages stay in the WebView alongside the bridge, and any other link goes to
 * URLUtils.openOutside. The header back button and the hardware back key both step back through
 * the WebView history before finishing the screen. Script alerts are only logged.
 */
package com.bellerix.yplan.activity;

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
import android.widget.ImageButton;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.webinterface.TransferJavaScriptInterface;

public class TransferActivity extends Activity {
	
	private static final String LOG_TAG = "MoreProduct";
	private HttpUtils mHttpUtil;
	private WebView transfer_web_view;
	private ImageButton transfer_back_btn;
	
	/**
	 * 用户表
	 */
	private UserService userService;
	
	/**
	 * 此次登陆用户的手机号
	 */
	private String mobile;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_layout);
		transfer_web_view = (WebView)findViewById(R.id.transfer_web_view);
		mHttpUtil = new HttpUtils();
		transfer_back_btn = (ImageButton) findViewById(R.id.transfer_back_btn); 
		transfer_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back button steps through the WebView's history first; the activity closes
				// only when there is no page to return to.
				if(transfer_web_view.canGoBack()){
					transfer_web_view.goBack();
				}else{
					TransferActivity.this.finish();
				}
			}
		});
		userService = new UserServiceImpl(this);
		// This phone number is passed to the bridge's constructor below.
		mobile = userService.findUser().getUserphonenumber();
		
		WebSettings webSettings = transfer_web_view.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);

		transfer_web_view.setWebChromeClient(new MyWebChromeClient());
		transfer_web_view.setWebViewClient(new MyWebViewClient());
		TransferJavaScriptInterface  transfetjs = new TransferJavaScriptInterface(this, transfer_web_view,mobile);
		transfer_web_view.addJavascriptInterface(transfetjs, "transfer"); // 将接口添加到webview中
		// loadUrl runs after addJavascriptInterface, so scripts on the first page can already call
		// "transfer".
		transfer_web_view.loadUrl("file:///android_asset/zhaiquanzhuanrang.html");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Works like the header button: the back key is consumed while there is history, and
		// otherwise default handling closes the screen.
		if((keyCode == KeyEvent.KEYCODE_BACK) && transfer_web_view.canGoBack()){
			transfer_web_view.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/** True for a page among the app's own asset pages, the site this screen loads. */
	private boolean isOwnSite(String link) {
		return link != null && link.startsWith("file:///android_asset/") && !link.contains("..");
	}

	final class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Only pages on the screen's own site load beside the "transfer" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(TransferActivity.this, url);
			}

			// Returning true in both branches tells WebView that this method handled the link, so
			// WebView does not load it again.
			return true;
		}
	}

	final class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Alerts are only logged under the MoreProduct tag; confirming lets the script
			// continue without any dialog appearing.
			Log.d(LOG_TAG, message);
			result.confirm();
			return true;
		}
	}

}
