/*
 * Backs the share page. GetData blocks on a POST for the share history of mobile_encode and
 * returns the body to the script, with a progress dialog shown meanwhile. Share only broadcasts
 * the ConstUtil.SHARE action, so whatever receiver handles that action does the actual sharing.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.utils.ConstUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 分享页面
 * 
 */
public class ShareJavaScriptInterface {
	private String resultString;
	private String str;
	private WebView webView;
	private Context mContext;
	private HttpUtils mHttpUtils;
	private String mobile;
	private String mobile_encode;
	/**
	 * Defaults to Sina Weibo as the share target.
	 */
	private SHARE_MEDIA mPlatform = SHARE_MEDIA.SINA;
	/**
	 * Fetched from the Umeng factory under the "com.umeng.share" descriptor when the instance is
	 * built, before the constructor body runs.
	 */
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private SocializeListeners.SnsPostListener snsPostListener;

	public ShareJavaScriptInterface(Context context, WebView webview,
			String mobile, String mobile_encode) {
		this.mContext = context;
		this.webView = webview;
		this.mobile = mobile;
		this.mobile_encode = mobile_encode;
	}

	@JavascriptInterface
	public String GetData() throws Exception {
		// The finally block closes the dialog and shuts down the client even when the request
		// throws; the exception still reaches the bridge.
		CustomProgressDialog.createDialog(mContext);
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/History/share/mm/"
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

	@JavascriptInterface
	public void Share() {
		// The intent carries only the action, with no extras, so a receiver gets no data from the
		// page.
		Intent intent = new Intent(ConstUtil.SHARE);
		mContext.sendBroadcast(intent);
	}
}
