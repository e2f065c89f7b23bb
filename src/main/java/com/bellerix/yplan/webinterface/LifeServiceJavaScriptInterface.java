/*
 * Starts a RongIM customer-service chat when the page asks. It connects with the token given at
 * construction and, once connected, opens the chat screen from mContext. Failures are logged and
 * not reported to the page.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LifeServiceJavaScriptInterface {
	private Context mContext ;
	private WebView webView ;
	private String token ;
	
	
	public LifeServiceJavaScriptInterface(Context context , WebView webView , String token){
		this.mContext = context ;
		this.webView = webView ;
		this.token = token ;
	}
	
	/**进入语音*/
	@JavascriptInterface
	public void intoYuyin(){
		try {
			// The outer catch covers exceptions thrown while starting connect; errors reported
			// later arrive in onError instead.
			RongIM.connect(token, new RongIMClient.ConnectCallback() {

				@Override
				public void onSuccess(String userId) {
					try {
						// A fixed service id is used here; the userId passed to onSuccess is not
						// used.
						String kefuUserID = "CUSTOMER_SERVICE_ID";
						RongIM.getInstance().startCustomerServiceChat(mContext, kefuUserID,  "客服会话标题");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("", "Regiest DIY Message error");
					}
				}

				@Override
				public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
					// The error is only logged; the user sees nothing.
					Log.e("", "error");
				}
			});
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	
}
