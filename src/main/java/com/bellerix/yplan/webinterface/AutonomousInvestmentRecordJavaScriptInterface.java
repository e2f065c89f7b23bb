/*
 * Serves investment-record data to a WebView page through three JavaScript-callable methods that
 * talk to one trade server, keyed by the mobile number given at construction. The two list getters
 * send a synchronous POST and return the response body to the page as a string. They open the
 * progress dialog first and close both the client and the dialog in finally, even when the request
 * throws. The buy method instead sends an asynchronous xUtils POST with the mobile number and
 * product id. It answers the page by calling its investSuc function with the server's reply.
 */
package com.bellerix.yplan.webinterface;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/*
 * 说明:自主投资记录页面的数据交互接口
 */
public class AutonomousInvestmentRecordJavaScriptInterface {

	private Context mContext;
	private WebView webView;

	private HttpUtils mHttpUtils;
	private String mobile;// 登录用户手机号
	private String resultString; // 网络请求返回的字段

	private Utils utils;// 功能类

	public AutonomousInvestmentRecordJavaScriptInterface(Context mContext,
			WebView webView, String mobile) {
		this.mContext = mContext;
		this.webView = webView;
		this.mobile = mobile;
		mHttpUtils = new HttpUtils();
		utils = new Utils();
	}

	/*
	 * 说明：获取待确认的投资列表
	 */
	@android.webkit.JavascriptInterface
	public String getConfirmList() throws Exception {
		// 显示等待框
		CustomProgressDialog.createDialog(mContext);

		// 使用HttpPost
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Trade/index/mobile/" + mobile);

		// 用HttpClient发送请求，分为两步，
		// 第一步：创建HttpClient对象，
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// 第二步，发送请求，得到HttpResponse对象
			HttpResponse httpResponse = httpClient.execute(request);
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			// A new DefaultHttpClient is built on each call and shut down here, so no connection
			// is kept between calls.
			httpClient.getConnectionManager().shutdown();
			// 隐藏等待框
			CustomProgressDialog.stopProgressDialog();
		}

	}

	/*
	 * 说明:获取已确定的投资列表
	 */
	@android.webkit.JavascriptInterface
	public String getDetermineList() throws Exception {

		// 显示等待框
		CustomProgressDialog.createDialog(mContext);

		// 使用HttpPost
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Trade/lists/mobile/" + mobile);

		// 用HttpClient发送请求，分为两步，
		// 第一步：创建HttpClient对象，
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// 第二步，发送请求，得到HttpResponse对象
			HttpResponse httpResponse = httpClient.execute(request);
			// The response body is returned as text exactly as the server sent it. No status check
			// or parsing happens on the native side.
			return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			httpClient.getConnectionManager().shutdown();
			// 隐藏等待框
			CustomProgressDialog.stopProgressDialog();
		}

	}

	/*
	 * 购买时调用的方法
	 */
	@android.webkit.JavascriptInterface
	@SuppressWarnings("deprecation")
	public void ComfirmBuy(String pid) throws Exception {
		// Without connectivity the method only shows a toast, and neither a request nor the dialog
		// is started.
		if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", mobile);
			params.addBodyParameter("id", pid);

			mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Trade/buy", params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// The resultString field keeps the most recent buy reply.
							resultString = responseInfo.result;// 后台返回的参数
							CustomProgressDialog.stopProgressDialog();

							webView.loadUrl("javascript:investSuc(JSON.parse("
									+ new Gson().toJson(resultString).replace("%", "\\u0025") + "))");

						}

						@Override
						public void onStart() {
							// The dialog opens when the request starts, and both the success and
							// failure callbacks close it.
							CustomProgressDialog.createDialog(mContext);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// On failure the page's investSuc is not called, so the page receives
							// no answer for this purchase.
							utils.Toast("网络不给力", mContext);
							CustomProgressDialog.stopProgressDialog();
						}
					});
		} else {
			utils.Toast("网络不给力", mContext);
		}
	}

}
