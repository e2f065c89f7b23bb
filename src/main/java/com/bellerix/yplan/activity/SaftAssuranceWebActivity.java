/*
 * Loads the URL passed in the "url" extra into a WebView with JavaScript turned on, and every link
 * followed from there stays inside the same WebView. Page alerts appear as long toasts. The header
 * back control steps back through the WebView history and closes the screen only when there is
 * nothing to go back to.
 */
package com.bellerix.yplan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;

public class SaftAssuranceWebActivity extends BaseActivity {
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	private String urlString;
	private WebView saftassurance_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saftassurance_web_layout);
		ViewUtils.inject(this);
		// The WebView is looked up by hand, while only the header view is injected.
		saftassurance_webview = (WebView) findViewById(R.id.saftassurance_webview);
		Bundle bun  =  getIntent().getExtras();
		// Without extras, urlString stays null when loadUrl is reached.
		if(bun!=null){
			urlString = bun.getString("url");
		}
		WebSettings webSettings = saftassurance_webview
				.getSettings();
		// Turns off saved passwords, saved form data, zoom and file access for whatever page is
		// loaded.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);

		saftassurance_webview.setWebChromeClient(new MyWebChromeClient());
		saftassurance_webview.setWebViewClient(new MyWebViewClient());
		
		saftassurance_webview.loadUrl(urlString);
	}

	@OnClick({ R.id.iv_header_left })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			if (saftassurance_webview.canGoBack()) {
				saftassurance_webview.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link, whatever its host or scheme, is loaded here instead of in another app.
			view.loadUrl(url);
			return true;
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// The alert text is shown to the user as a long toast.
			Toast.makeText(SaftAssuranceWebActivity.this, message, Toast.LENGTH_LONG)
					.show();
			// confirm() lets the page's script continue past the alert.
			result.confirm();
			return true;
		}
	}
}
