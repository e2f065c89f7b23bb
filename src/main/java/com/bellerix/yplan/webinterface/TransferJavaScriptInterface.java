/*
 * Backs the early-transfer pages. The list and detail getters make blocking HTTP calls and return
 * the response body. SubmitDetailData makes an asynchronous xUtils POST behave like a blocking
 * one. It waits on a CountDownLatch until a callback fires, then returns resultString, a field
 * that the callback thread writes and the caller reads.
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.CountDownLatch;

public class TransferJavaScriptInterface {

	private WebView webView;
	private Context mContext;
	private HttpUtils mHttpUtils = new HttpUtils();
	private String mobile;
	private String resultString;
	private Utils utils;
	private String str;

	public TransferJavaScriptInterface(Context context, WebView webView,
			String mobile) {
		this.mContext = context;
		this.webView = webView;
		this.mobile = mobile;
		utils = new Utils();
	}

	/**
	 * 发现--提前转让界面获取数据
	 */
	@JavascriptInterface
	public String GetDataList() throws Exception {
		// A POST with no parameters; the body is returned as is.
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Advanced/transfer/index");
		HttpClient client = new DefaultHttpClient();
		HttpResponse httpResponse = client.execute(request);
		String retSrc = EntityUtils.toString(httpResponse.getEntity());
		client.getConnectionManager().shutdown();
		return retSrc;
	}

	/**
	 * 发现--提前转让--点击item---获取转让详情界面
	 */
	@JavascriptInterface
	public String GetDetailData(String id) throws Exception {

		// A GET with mobile and id inserted unescaped into the query, e.g. mobile "123" and id "7"
		// give ?mobile=123&id=7.
		HttpGet request = new HttpGet(
				"https://203.0.113.10:15520/Member/Deposit/transfer?mobile="
						+ mobile + "&id=" + id);
		HttpClient client = new DefaultHttpClient();
		HttpResponse httpResponse = client.execute(request);
		String retSrc = EntityUtils.toString(httpResponse.getEntity());
		client.getConnectionManager().shutdown();
		return retSrc;
	}

	/**
	 * 发现--提前转让--点击立即转让----转让申请
	 */
	@JavascriptInterface
	public String SubmitDetailData(String id, String userid) throws Exception {
		// Reset first, so an offline or failed submit returns null rather than the result of an
		// earlier call.
		resultString = null;
		if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
			// A count of one lets either onSuccess or onFailure release the waiting caller.
			final CountDownLatch latch = new CountDownLatch(1);
			RequestParams params = new RequestParams();
			params.addBodyParameter("id", id);
			params.addBodyParameter("userId", userid);
			mHttpUtils
					.send(HttpRequest.HttpMethod.POST,
							"https://203.0.113.10:15520/Member/Deposit/transfer",
							params, new RequestCallBack<String>() {

								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									// Written before countDown, so the caller sees this value once
									// await returns.
									resultString = responseInfo.result;
									latch.countDown();
								}

								@Override
								public void onStart() {
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									utils.Toast("网络不给力", mContext);
									latch.countDown();
								}

							});
			// The calling thread waits here until a callback counts down. There is no timeout, so
			// it waits for as long as neither callback runs.
			latch.await();
		} else {
			utils.Toast("网络不给力", mContext);
		}

		// The server body on success; null when offline or on failure.
		return resultString;
	}

}
