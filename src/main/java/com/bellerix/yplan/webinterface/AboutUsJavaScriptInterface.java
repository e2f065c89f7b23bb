/*
 * Exposes one method to a WebView page's JavaScript that opens a customer-service chat. It
 * connects to RongIM with the token given at construction and, once connected, starts a chat with
 * a fixed service target and title. Connection and chat errors are only logged or printed, and
 * nothing is reported back to the page.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class AboutUsJavaScriptInterface {
	private Context mContext;
	private WebView webView;
	private String token; // 参数token

	public AboutUsJavaScriptInterface(Context mContext, WebView webView,
			String token) { // 构造函数
		this.mContext = mContext;
		this.webView = webView;
		this.token = token;
	}

	/*
	 * 说明:JS调用该类加载在线客服
	 */
	@android.webkit.JavascriptInterface
	public void intoYuyin() {
		try {
			// The chat can start only inside onSuccess, after the connection for this token
			// exists. A failed connect ends in onError with a single log line.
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
}
