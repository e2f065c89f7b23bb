/*
 * Serves a product page. GetListCollocation fetches the product list synchronously alongside the
 * progress-dialog calls, and the other two methods open native screens chosen by the page.
 * JumpMethod reads cate first, then Name: cate "0" picks one of three buy screens by Name, and
 * cate "1" treats Name as a URL for StableActivity. Any other cate, or a Name that matches
 * nothing, does nothing.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.activity.AutoNomousIntroductionActivity;
import com.bellerix.yplan.activity.DingcunBuyMainActivity;
import com.bellerix.yplan.activity.HuoqiBuyMainActivity;
import com.bellerix.yplan.activity.StableActivity;
import com.bellerix.yplan.activity.ZhaiquanzhuanrangBuyListActivity;
import com.bellerix.yplan.base.CustomProgressDialog;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HighFinancialJavaScriptInterface {
	private Context mContext ;
	private WebView webView ;
	private String str ;
	private String mobile ;
	private HttpUtils mHttpUtils ;
	private String resultString ;
	
	
	public HighFinancialJavaScriptInterface(Context context , WebView webView , String mobile){
		this.mContext = context ;
		this.webView = webView ;
		this.mobile = mobile ;
	}
	
	/**所有接口前面必须加 @JavascriptInterface（注解）*/
	@JavascriptInterface
	/**列表（同步）*/
	public String GetListCollocation() throws Exception{
		// The finally block calls stopProgressDialog whether the request returns or throws.
		CustomProgressDialog.createDialog(mContext);
		DefaultHttpClient client = new DefaultHttpClient() ;
		try {
		HttpPost request = new HttpPost("https://203.0.113.10:15520/Member/Product/index") ;
		HttpResponse httpResponse = client.execute(request) ;  
		String retSrc = EntityUtils.toString(httpResponse.getEntity()) ;
		return retSrc ;
		} finally {
		// This runs after the body has been read, so the returned string is already complete.
		client.getConnectionManager().shutdown();
		CustomProgressDialog.stopProgressDialog();
		}
	}
	
	
	/**跳转*/
	@JavascriptInterface
	public void JumpMethod(String Name , String cate){
		if("0".equals(cate)){
			if("dayloan".equals(Name)){
				/**活期*/
				Intent intent = new Intent(mContext, HuoqiBuyMainActivity.class) ;
				mContext.startActivity(intent); 
			}else if("deposit".equals(Name)){
				/**定存*/
				Intent intent = new Intent(mContext, DingcunBuyMainActivity.class) ;
				mContext.startActivity(intent); 
			}else if("transfer".equals(Name)){
				/**债权转让*/
				Intent intent = new Intent(mContext, ZhaiquanzhuanrangBuyListActivity.class) ;
				mContext.startActivity(intent); 
			}
		}else if("1".equals(cate)){
			/**Name 作为 url 传给 StableActivity*/
			Intent intent = new Intent(mContext, StableActivity.class) ;
			Bundle bundle = new Bundle() ;
			// The raw Name string is stored under the key url with no check that it is a URL.
			bundle.putString("url", Name);
			intent.putExtras(bundle);
			mContext.startActivity(intent); 
		}
		
	}
	
	
	/**SRDZ*/
	@JavascriptInterface
	public void srdz(){
		// Opens AutoNomousIntroductionActivity with no extras.
		Intent intent = new Intent(mContext, AutoNomousIntroductionActivity.class) ;
		mContext.startActivity(intent); 
	}
	
}
