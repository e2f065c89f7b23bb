/*
 * Gives page script the asset-ratio data for the account given by mobile_encode. It makes one
 * blocking POST per call and returns the raw response body, keeping a progress dialog up while
 * waiting.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bellerix.yplan.base.CustomProgressDialog;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class TotalAssetsJavaScriptInterface {
	private WebView webView;
	private Context mContext;
	private String mobile_encode;
	
	public TotalAssetsJavaScriptInterface(Context context, WebView webView,
			String mobile_encode) {
		this.mContext = context;
		this.webView = webView;
		this.mobile_encode = mobile_encode;
	}

	@JavascriptInterface
	public String getData() throws Exception {
		// finally closes the dialog and shuts down the client even if execute or toString throws;
		// the exception still reaches the bridge.
		CustomProgressDialog.createDialog(mContext);
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/History/assetRatio/mm/"
						+ mobile_encode);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}
}
