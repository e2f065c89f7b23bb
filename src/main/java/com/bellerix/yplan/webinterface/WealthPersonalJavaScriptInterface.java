/*
 * Backs a user's financial-plan page. getFocusInfo blocks on a POST keyed by mobile and mobiled
 * and returns the body to the script. setFocus posts a follow request with mobile and userid and
 * shows the server's reply as a toast, returning nothing to the page. mobile, mobiled and userid
 * are set in the constructor and only read after that.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 我的理财计划的JavaScripInterface interface
 * 
 * 
 */
public class WealthPersonalJavaScriptInterface {
	private WebView webView;
	private Context mContext;
	private String mobile;
	private String userid;
	private String mobiled;
	private HttpUtils mHttpUtils;
	private Utils utils;

	public WealthPersonalJavaScriptInterface(Context context, WebView webView,
			String mobile, String mobiled, String userid) {
		this.mContext = context;
		this.webView = webView;
		this.mobile = mobile;
		this.mobiled = mobiled;
		this.userid = userid;
		mHttpUtils = new HttpUtils();
		utils = new Utils();
	}

	/**
	 * 查看理财计划页面，获取数据
	 */
	@JavascriptInterface
	public String getFocusInfo() throws Exception {
		// The finally block closes the dialog and shuts down the client even when the request
		// throws; the exception still reaches the bridge.
		CustomProgressDialog.createDialog(mContext);
		// Both values are appended unescaped, e.g. mobile A and mobiled B give
		// .../show/mobile/A/mobiled/B.
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Top/show/mobile/" + mobile
						+ "/mobiled/" + mobiled);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}

	/**
	 * 查看理财主页，被关注事件
	 */
	@JavascriptInterface
	public void setFocus() {
		// When offline only a toast is shown and no request is sent.
		if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", mobile);
			// The server receives userid under the key usered_id.
			params.addBodyParameter("usered_id", userid);
			mHttpUtils.send(HttpRequest.HttpMethod.POST,
					"https://203.0.113.10:15520/Member/Social/care",
					params, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							// The dialog opened in onStart is closed here and in onFailure.
							CustomProgressDialog.stopProgressDialog();
							String result = responseInfo.result;
							// A null or empty body shows nothing; StringUtils.isEmpty treats null
							// as empty.
							if (!StringUtils.isEmpty(result)) {
								Gson gson = new Gson();
								ResponseMessage message = gson.fromJson(result,
										ResponseMessage.class);
								// The server's msg is shown whether status is 1 or not.
								if (message.getStatus() == 1) {
									Toast.makeText(mContext,
											message.getMsg(), Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(mContext,
											message.getMsg(), Toast.LENGTH_SHORT)
											.show();
								}
							}
						}

						@Override
						public void onStart() {
							CustomProgressDialog.startProgressDialog(mContext);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							CustomProgressDialog.stopProgressDialog();
							utils.Toast("网络不给力", mContext);
						}
					});

		} else {
			utils.Toast("网络不给力", mContext);
		}
	}
}
