/*
 * Hands the page a string supplied at construction and opens native buy screens on request; no
 * network call is made here. Its JumpMethod uses different cate codes than the product page's.
 * Code "1" chooses by Name among HuoqiBuyMainActivity, DingcunBuyMainActivity and
 * TransferActivity, while "2" always opens ZhaiquanzhuanrangBuyListActivity, whatever Name is.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.bellerix.yplan.activity.DingcunBuyMainActivity;
import com.bellerix.yplan.activity.HuoqiBuyMainActivity;
import com.bellerix.yplan.activity.TransferActivity;
import com.bellerix.yplan.activity.ZhaiquanzhuanrangBuyListActivity;

public class HomeHotJavaScriptInterface {
	private Context mContext ;
	private WebView webView ;
	private String str ;
	private String mobile ;
	private HttpUtils mHttpUtils ;
	private String resultString ;
	private String info ;
	
	
	public HomeHotJavaScriptInterface(Context context , WebView webView , String info){
		this.mContext = context ;
		this.webView = webView ;
		this.info = info ;
	}
	
	/**所有接口前面必须加 @JavascriptInterface（注解）*/
	@JavascriptInterface
	/**列表（同步）*/
	public String getData(){
		// Returns the constructor's info unchanged, so repeated calls give the same value.
		return info ;
	}
	
	
	/**跳转*/
	@JavascriptInterface
	public void JumpMethod(String Name , String cate){
		if("1".equals(cate)){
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
				Intent intent = new Intent(mContext, TransferActivity.class) ;
				mContext.startActivity(intent); 
			}
		}else if("2".equals(cate)){
			Intent intent = new Intent(mContext, ZhaiquanzhuanrangBuyListActivity.class) ;
			mContext.startActivity(intent); 
		}
		
	}
}
