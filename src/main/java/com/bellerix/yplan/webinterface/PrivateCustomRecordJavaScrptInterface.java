/*
 * Lets script in a WebView fetch trade lists for the account given by mobile_encode and submit a
 * purchase. The two list getters block the calling thread on a POST and return the raw response
 * body to the script, with a progress dialog shown while they wait. getConfirmBuy instead posts
 * asynchronously through the shared HttpUtils. It hands the result back to the page by loading a
 * javascript: URL that calls investSuc, and toJsStringLiteral escapes the body so it can sit
 * inside that URL.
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
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PrivateCustomRecordJavaScrptInterface {

	private WebView webView;
	private Context mContext;
	/**
	 * Inserted into URL paths and the form body exactly as given; nothing here encodes it.
	 */
	private String mobile_encode;
	private HttpUtils mHttpUtils;
	private Utils utils;

	public PrivateCustomRecordJavaScrptInterface(Context context,
			WebView webview, String mobile_encode) {
		this.mContext = context;
		this.webView = webview;
		this.mobile_encode = mobile_encode;
		this.mHttpUtils = new HttpUtils();
		utils = new Utils();
	}

	@JavascriptInterface
	public String getBeConfirmList(String page) throws Exception {
		// The dialog opens before the request, and the finally block closes it and shuts down the
		// client. This happens whether execute or toString throws, so an exception still reaches
		// the bridge without leaving the dialog on screen.
		CustomProgressDialog.createDialog(mContext);
		HttpClient client = new DefaultHttpClient();
		try {
		// page is appended unescaped, e.g. page "2" yields .../mm/<mobile_encode>/page/2.
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Trade/index/mm/"
						+ mobile_encode + "/page/" + page);
		HttpResponse httpResponse = client.execute(request);
		return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}

	@JavascriptInterface
	public String getConfirmedList(String page) throws Exception {
		CustomProgressDialog.createDialog(mContext);
		HttpClient client = new DefaultHttpClient();
		try {
		// Same flow as getBeConfirmList, but against the lists endpoint.
		HttpPost request = new HttpPost(
				"https://203.0.113.10:15520/Member/Trade/lists/mm/"
						+ mobile_encode + "/page/" + page);
		HttpResponse httpResponse = client.execute(request);
		return EntityUtils.toString(httpResponse.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
			CustomProgressDialog.stopProgressDialog();
		}
	}

	@JavascriptInterface
	public void getConfirmBuy(String id) throws Exception {
		// When offline no request is sent and the page gets no investSuc call, only a toast.
		if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mm", mobile_encode);
			params.addBodyParameter("trade_id", id);
			mHttpUtils.send(
					HttpRequest.HttpMethod.POST,
					"https://203.0.113.10:15520/Member/Trade/buy",
					params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {

							final String result = responseInfo.result;
							CustomProgressDialog.stopProgressDialog();
							// 调用网页的investSuc方法
							webView.loadUrl("javascript:investSuc(JSON.parse("
									+ toJsStringLiteral(result) + "))");

						}

						@Override
						public void onStart() {
							// The dialog opened here is closed in both onSuccess and onFailure.
							CustomProgressDialog.createDialog(mContext);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							utils.Toast("网络不给力", mContext);
							CustomProgressDialog.stopProgressDialog();

						}

					});
		} else {
			utils.Toast("网络不给力", mContext);
		}

	}

	private static String toJsStringLiteral(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length() + 2);
		sb.append('"');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		sb.append('"');
		return sb.toString();
	}

}
