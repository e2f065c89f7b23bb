/*
 * Performs the same synchronous one-page fetch as the current-record bridge, but against the
 * past-records path; the page argument is appended as the final path segment and the body is
 * returned as a string.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bellerix.yplan.base.CustomProgressDialog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**以往记录*/
public class HuoqiPastRecordJavaScriptInterface {
	private Context mContext ;
	private WebView webView ;
	private String mobile_encode ;
	
	
	public HuoqiPastRecordJavaScriptInterface(Context context , WebView webView , String mobile_encode){
		this.mContext = context ;
		this.webView = webView ;
		this.mobile_encode = mobile_encode ;
	}
	
	@JavascriptInterface
	public String getData(String page) throws Exception{
		// The closing steps sit in finally, so the client shuts down and stopProgressDialog runs
		// even when execute throws.
		CustomProgressDialog.createDialog(mContext);
		DefaultHttpClient client = new DefaultHttpClient() ;
		try {
		// Only the path segment before the page number differs from the current-record bridge.
		HttpPost request = new HttpPost("https://203.0.113.10:15520/Member/History/index/page/"+page) ;
		HttpResponse httpResponse = client.execute(request) ;  
		return EntityUtils.toString(httpResponse.getEntity()) ;
		} finally {
		client.getConnectionManager().shutdown();
		CustomProgressDialog.stopProgressDialog();
		}
	}
	
}
