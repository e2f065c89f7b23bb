/*
 * Bridges a WebView page about self-directed investment to native actions exposed as
 * JavaScript-callable methods. These methods open a RongIM customer-service chat, confirm and then
 * place a call to the service line, and open the service agreement PDF. Each method acts on its
 * own, using the context, web view and token supplied to the constructor.
 */
package com.bellerix.yplan.webinterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/*
 * 说明:自主投资PDF信息页数据交互接口
 */
public class AutonomousIntroductionJavaScriptInterface {

	private Context mContext;
	private WebView webView;
	private String token;//用户的token
	
	private HttpUtils mHttpUtils;
	private String resultString; //网络请求返回的字段
	private String mobile;//登录用户手机号

	public AutonomousIntroductionJavaScriptInterface(Context mContext, WebView webView,String token){
		this.mContext = mContext;
		this.webView = webView;
		this.token = token;
		mHttpUtils = new HttpUtils();
	}
	
	/*
	 * 说明:JS调用该类加载在线客服
	 */
	@android.webkit.JavascriptInterface
	public void intoYuyin(){
		try {
			// Connects with the stored token, and the customer-service chat is started only from
			// onSuccess. Failures in either step are logged and go no further.
			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				@Override
				public void onSuccess(String userId) {
					try {
						String targetId = "KEFU_PLACEHOLDER_ID"; // 客服Id
						String title = "客服会话标题"; // 会话标题
						RongIM.getInstance().startCustomerServiceChat(mContext,
								targetId, title);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("", "Regiest DIY Message error");
					}
				}

				@Override
				public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
					Log.e("", "error");
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * 说明”：拨打电话
	 */
	@android.webkit.JavascriptInterface
	public void goPhone(){
		// JavaScript-interface methods run on a WebView background thread, so the dialog is only
		// built here and is shown later on the UI thread.
		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("呼叫服务热线：400-000-0000？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				//点确定时执行的代码
				 Intent intent = new Intent("android.intent.action.CALL",
							Uri.parse("tel:" + "400-000-0000"));
				 mContext.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		// Posting to the WebView moves the show call onto the UI thread, where dialogs must be
		// created.
		webView.post(new Runnable() {
			@Override
			public void run() {
				builder.create().show();
			}
		});
	}
	
	/*
	 * 说明：用浏览器打开服务协议PDF
	 */
	@android.webkit.JavascriptInterface
	public void agree(){
		    // No confirmation is shown here. The https PDF link is handed to whichever app handles
		    // VIEW for it, typically a browser.
		    Intent intent = new Intent();        
            intent.setAction("android.intent.action.VIEW");    
            Uri content_url = Uri.parse("https://www.invest-host.example/Public/pdf/私人定制投资咨询与管理服务协议.pdf"); 
            intent.setData(content_url);  
            mContext.startActivity(intent);
	}
}
