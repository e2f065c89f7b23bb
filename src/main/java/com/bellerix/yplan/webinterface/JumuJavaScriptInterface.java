/*
 * Lets the page list pooled projects, load one project's detail and submit an investment. The two
 * reads each use a one-use Apache HttpClient and return the body directly. The submit goes through
 * the xUtils HttpUtils created with the object and blocks on a latch until its callback fires,
 * returning the body or null. The stored mobile number is sent only with the detail read.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.CountDownLatch;

public class JumuJavaScriptInterface {
	private Context mContext ;
	private WebView webView ;
	private String mobile ;
	private String str ;
	/**
	 * Initialized at declaration, so it exists before the constructor body runs.
	 */
	private HttpUtils mHttpUtils = new HttpUtils() ;
	private Utils utils ;
	
	
	public JumuJavaScriptInterface(Context context , WebView webView , String mobile){
		this.mContext = context ;
		this.webView = webView ;
		this.mobile = mobile ;
		
		utils = new Utils() ;
	}
	
	/**所有接口前面必须加 @JavascriptInterface（注解）*/
	@JavascriptInterface
	/**聚木（同步）*/
	public String GetDataList() throws Exception{
		// A POST with no body or parameters; the reply is returned as is.
		HttpPost request = new HttpPost("https://203.0.113.10:15520/Member/Advanced/jumu") ;
		DefaultHttpClient client = new DefaultHttpClient() ;
		HttpResponse httpResponse = client.execute(request) ;  
		String retSrc = EntityUtils.toString(httpResponse.getEntity()) ;
		client.getConnectionManager().shutdown() ;
		return retSrc ;
	}
	
	@JavascriptInterface
	public String GetDetailData(String jumuId) throws Exception{
		// Unlike the list call this is a GET, and both the stored mobile and the page's id go into
		// the query string.
		HttpGet request = new HttpGet("https://203.0.113.10:15520/Member/Jumu/index?mobile="+mobile+"&id="+jumuId) ;
		DefaultHttpClient client = new DefaultHttpClient() ;
		HttpResponse httpResponse = client.execute(request) ;  
		String retSrc = EntityUtils.toString(httpResponse.getEntity()) ;
		client.getConnectionManager().shutdown() ;
		return retSrc ;
	}
	
	
	@JavascriptInterface
	public String SubmitDetailData(String project_id , String userId, String money) throws Exception{
		boolean isInternet = ConnectionNetWorkUtil.isConnectInternet(mContext) ;
		// A one-element array lets the anonymous callback write the result, since it can capture
		// only effectively final locals; result[0] starts as null.
		final String[] result = new String[1] ;
		// The latch is created even when offline, but it is awaited only after a send, so the
		// offline path returns null at once.
		final CountDownLatch latch = new CountDownLatch(1) ;
		if(isInternet) {
			RequestParams params = new RequestParams() ;
			params.addBodyParameter("project_id", project_id) ;
			params.addBodyParameter("userId", userId) ;
			params.addBodyParameter("trade_money", money) ;
			// agree is always sent as "1", and the page's money value goes out as trade_money.
			params.addBodyParameter("agree", "1") ;
			mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Jumu/index", params, new RequestCallBack<String>(){
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					result[0] = responseInfo.result ;
					latch.countDown() ;
				}

				@Override
				public void onFailure(HttpException e, String s) {
					utils.Toast("网络不给力", mContext);
					latch.countDown() ;
				}
			}) ;
			// Blocks until onSuccess or onFailure counts down; a failure leaves result[0] null.
			latch.await() ;
		}else {
			utils.Toast("网络不给力", mContext);
		}
		return result[0] ;
	}
	
}
