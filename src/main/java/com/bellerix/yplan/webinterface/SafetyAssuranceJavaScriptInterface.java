/*
 * Lets safety-assurance page script read claim data and open further pages. The three getters each
 * block on their own POST to a claim endpoint and return the response body as a string. A progress
 * dialog stays up for the length of each request. getInfo hands a URL to SaftAssuranceWebActivity
 * instead of loading it in this WebView.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bellerix.yplan.activity.SaftAssuranceWebActivity;
import com.bellerix.yplan.base.CustomProgressDialog;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SafetyAssuranceJavaScriptInterface {
	private WebView webView;
	private Context mContext;

	public SafetyAssuranceJavaScriptInterface(Context context, WebView webView) {
		this.mContext = context;
		this.webView = webView;
	}

	@JavascriptInterface
	public String getTotalData() throws Exception {
		// The dialog opens before the request; the finally block closes it even when execute or
		// toString throws.
		CustomProgressDialog.createDialog(mContext);
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Claim/total");
		// A new client is built for each call and shut down in finally, so no connection carries
		// over between calls.
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}

	@JavascriptInterface
	public String getPlatformData(String page) throws Exception {
		CustomProgressDialog.createDialog(mContext);

		// page is appended unescaped, e.g. "3" gives .../platform/page/3.
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Claim/platform/page/"
						+ page);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}

	@JavascriptInterface
	public String getInvestData(String page) throws Exception {
		CustomProgressDialog.createDialog(mContext);

		// Same flow as getPlatformData, against the invest endpoint.
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Claim/invest/page/" + page);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}

	/**
	 * 浏览器加载网页
	 */
	@JavascriptInterface
	public void getInfo(String new_url) throws Exception {
		// The URL goes to the new activity under the "url" extra exactly as the script passed it.
		Intent intent = new Intent(mContext, SaftAssuranceWebActivity.class);
		intent.putExtra("url", new_url);
		mContext.startActivity(intent);
	}

}
