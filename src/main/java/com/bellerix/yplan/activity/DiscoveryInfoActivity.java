/*
 * Shows a fixed news page in a WebView with JavaScript enabled, and with password saving, form
 * saving, zoom and file access turned off. Links tapped in the page load in the same WebView, and
 * JavaScript alerts are logged and confirmed without showing a dialog. Two back presses within two
 * seconds close the screen.
 */
package com.bellerix.yplan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.utils.Utils;

public class DiscoveryInfoActivity extends BaseActivity {
	
	private static final String LOG_TAG = "DiscoveryFragment";
	
	@ViewInject(R.id.discovery_webview)
	private WebView discovery_webview;
	
	//退出时的时间  
    private long mExitTime;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discovery_info_layout);
		ViewUtils.inject(this);
		
		WebSettings webSettings = discovery_webview.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);
		discovery_webview.setWebChromeClient(new MyWebChromeClient());
		discovery_webview.setWebViewClient(new MyWebViewClient());
		discovery_webview.loadUrl("http://m.app-host.example/index.php/Member/Claim/news");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean isHandle = true;	
			// Back is used only for the two-press exit and never steps back through the WebView's
			// page history.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 判断时间间隔  
	            if ((System.currentTimeMillis() - mExitTime) > 2000) {  
	            	new Utils().Toast("再按一次退出程序", getApplicationContext());
	                mExitTime = System.currentTimeMillis();     
	            } else {
	            	finish();
	            }
			} else {
				isHandle = super.onKeyDown(keyCode, event);
			}
			return isHandle; 
	}
	
	final class MyWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}
    }
	
    final class MyWebChromeClient extends WebChromeClient {
    	
    	@Override
    	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) { 
    		Log.d(LOG_TAG, message);
    		// confirm() lets the waiting script continue, and returning true stops the WebView
    		// from showing its own alert dialog.
    		result.confirm();
    		return true;    		
    	}
    	
    }
	
}
