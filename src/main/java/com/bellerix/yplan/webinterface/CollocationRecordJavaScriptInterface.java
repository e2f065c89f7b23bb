/*
 * Returns matching-record data to the page synchronously. Each method opens its own Apache
 * HttpClient, POSTs with its parameters in the query string, and reads the whole body as a string.
 * It then shuts the client down and returns the body; any I/O error propagates out of the method.
 */
package com.bellerix.yplan.webinterface;

import android.webkit.JavascriptInterface;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CollocationRecordJavaScriptInterface {
	private String mobile ;
	
	
	public CollocationRecordJavaScriptInterface(String mobile){
		this.mobile = mobile ;
	}
	
	
	/**请求列表数据*/
	@JavascriptInterface
	public String getListData() throws Exception{
		// The page number is fixed, so the URL always ends in page=0.
		HttpPost request = new HttpPost("https://203.0.113.10:15520/Member/Matchstock/lists?mobile="+mobile+"&page="+0) ;
		DefaultHttpClient client = new DefaultHttpClient() ;
		HttpResponse httpResponse = client.execute(request) ;  
		String retSrc = EntityUtils.toString(httpResponse.getEntity()) ;
		// Shutting down releases the connection held by this one-use client.
		client.getConnectionManager().shutdown() ;
		return retSrc ;
	}
	
	
	/**请求详情页数据*/
	@JavascriptInterface
	public String getDetailsData(String matchstock_id) throws Exception{
		HttpPost request = new HttpPost("https://203.0.113.10:15520/Member/Matchstock/show?id="+matchstock_id) ;
		DefaultHttpClient client = new DefaultHttpClient() ;
		HttpResponse httpResponse = client.execute(request) ;  
		String retSrc = EntityUtils.toString(httpResponse.getEntity()) ;
		client.getConnectionManager().shutdown() ;
		return retSrc ;
	}
	
}
