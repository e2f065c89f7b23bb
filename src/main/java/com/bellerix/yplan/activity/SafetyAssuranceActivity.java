/*
 * Shows the bundled asset page transfer-list.html in a WebView that has JavaScript turned on and a
 * bridge object named "safety" backed by SafetyAssuranceJavaScriptInterface. Every link tap goes
 * through MyWebViewClient: pages that pass isOwnSite load in place, and all others are handed to
 * URLUtils.openOutside. Both the header back control and the hardware back key step back through
 * the WebView history before the screen is left.
 */
package com.bellerix.yplan.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.webinterface.SafetyAssuranceJavaScriptInterface;

public class SafetyAssuranceActivity extends BaseActivity implements
		View.OnClickListener {

	private final static String LOG_TAG = "safety_assurance";
	private UserService userService;
	private String mobile;
	private String token;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.safety_assurance_webview)
	private WebView safety_assurance_webview;

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout headerBackImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_assurance_layout);
		ViewUtils.inject(this);

		headerText.setText("安全保障");
		headerBackImg.setOnClickListener(this);

		userService = new UserServiceImpl(this);

		// findUser is called once for each value; the phone number and token of the stored user
		// are kept in fields.
		mobile = userService.findUser().getUserphonenumber();
		token = userService.findUser().getToken();

		WebSettings webSettings = safety_assurance_webview.getSettings();
		// Turns off saved passwords, saved form data, zoom and file access; android_asset URLs are
		// served separately from file access, so the asset page still loads.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);

		safety_assurance_webview.setWebChromeClient(new MyWebChromeClient());
		safety_assurance_webview.setWebViewClient(new MyWebViewClient());
		// Page scripts reach the bridge under the name "safety".
		safety_assurance_webview.addJavascriptInterface(
				new SafetyAssuranceJavaScriptInterface(this,
						safety_assurance_webview), "safety");
		safety_assurance_webview.loadUrl("file:///android_asset/transfer-list.html");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			// Header back moves back one page when there is history, and closes the screen only
			// from the first page.
			if (safety_assurance_webview.canGoBack()) {
				safety_assurance_webview.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed only when the WebView can go back; otherwise the
		// default handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& safety_assurance_webview.canGoBack()) {
			safety_assurance_webview.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/** True for a page among the app's own asset pages, the site this screen loads. */
	private boolean isOwnSite(String link) {
		return link != null && link.startsWith("file:///android_asset/") && !link.contains("..");
	}

	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the screen's own site load beside the "safety" bridge; other links go to the system.
			if (isOwnSite(url)) {
				view.loadUrl(url);
			} else {
				URLUtils.openOutside(SafetyAssuranceActivity.this, url);
			}
			// True is returned in both branches, so the WebView never loads the URL on its own.
			return true;
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Alerts are only logged, not shown; confirm() releases the script that is waiting on
			// the alert.
			Log.d(LOG_TAG, message);
			result.confirm();
			return true;
		}
	}
}
