/*
 * Offers the same script bridge as the titled variant but is built from only a context and
 * mobile_encode, with no handler or header views, so it has no updateTitle, gotoType, goShopping
 * or shareReturn. Broadcasts, EventBus posts, login launches and the recharge request behave as in
 * the titled bridge, except that login starts without the isWebGoToLogin extra and recharge
 * failures show a toast instead of messaging a handler.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.bellerix.yplan.activity.bankcard.BankCenterActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.activity.web.RechargeActivity;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeWebViewNoTitleJavaScriptInterface {

	/**
	 * Reused by the recharge callback to parse each reply.
	 */
	private Gson gson;
	private Context mContext;
	private Utils utils = new Utils();
	/**
	 * Appended directly to the recharge path and the showPdf URL.
	 */
	private String mobile_encode;
	private RechargeInfo rechargeInfo;
	/**
	 * Needs no Activity; every call works through mContext alone.
	 */
	public HomeWebViewNoTitleJavaScriptInterface(Context context,String mobile_encode) {
		this.mContext = context;

		this.mobile_encode = mobile_encode;

		gson = new Gson();
	}
	

	@JavascriptInterface
	public void back() {
		// Broadcasts banner=2 on BANNER, the same intent the titled bridge sends from back.
		Intent intent = new Intent(ConstUtil.BANNER);
		intent.putExtra("banner",2);
		mContext.sendBroadcast(intent);
	}
	@JavascriptInterface
	public void arrow(int isFirst) {

	}

	/**
	 * 跳到登录页面
	 */
	@JavascriptInterface
	public void gotoLogin() {
		mContext.startActivity(new Intent(mContext, LoginActivity.class));
	}

	/**
	 * 跳到登录页面
	 */
	@JavascriptInterface
	public void gotoLoginBack(String url) {
		// The two preference keys are written before login starts so the page url survives until
		// code reading discovery_back and discovery_url picks it up.
		Intent intent = new Intent(mContext, LoginActivity.class);
		SharedPreferencesUtil.writeValueByKey(mContext, "discovery_back", true);
		SharedPreferencesUtil.writeValueByKey(mContext, "discovery_url", url);
		mContext.startActivity(intent);
	}

	@JavascriptInterface
	public void closeLoad() {
		// Code 4 here and code 3 in showLoad are the only values sent.
		EventBus.getDefault().post(new ProductListEvent(4));
	}
	@JavascriptInterface
	public void showLoad() {
		EventBus.getDefault().post(new ProductListEvent(3));
	}
	/**
	 * 跳到帮助中心
	 */
	@JavascriptInterface
	public void gotoHelpcenter() {
		mContext.startActivity(new Intent(mContext, HelpCenterActivity.class));

	}
	/**
	 * 跳到充值
	 */
	@JavascriptInterface
	public void gotoRecharge() {
		// Offline, a toast is shown and no request is made.
		if (ConnectionNetWorkUtil.isConnectInternet(mContext)) {
			RequestParams params = new RequestParams(
					"https://www.lending-app.example/papic/Member/Baofoo/recharge/mm/" + mobile_encode);
			// Gives the connection up to 30 seconds.
			params.setConnectTimeout(30000);
			x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					// Empty and "null" bodies are skipped; isCheck "1" opens RechargeActivity, "0"
					// toasts the reply's msg and opens BankCenterActivity, and other values do
					// nothing.
					if (!TextUtils.equals(result, "")) {
						if (!"null".equals(result)) {
							rechargeInfo = gson.fromJson(result, RechargeInfo.class);
							if ("1".equals(rechargeInfo.getIsCheck())) {
								Intent intent = new Intent(mContext, RechargeActivity.class);
								mContext.startActivity(intent);

							} else if ("0".equals(rechargeInfo.getIsCheck())) {
								utils.Toast(rechargeInfo.getMsg(), mContext);
								mContext.startActivity(new Intent(mContext, BankCenterActivity.class));
							}

						}

					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {

					// Both error and cancellation end with the same connection-failure toast the
					// offline branch uses.
					utils.Toast("网络连接失败", mContext);
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					Log.e("失败", cex.toString());

					utils.Toast("网络连接失败", mContext);
				}

				@Override
				public void onFinished() {

				}
			});
		} else {
			utils.Toast("网络连接失败", mContext);

		}

	}

	@JavascriptInterface
	public void alertMsg(String msg) {
		utils.Toast(msg, mContext);
	}
	

	@JavascriptInterface
	public void showPdf(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// The URI is url immediately followed by mobile_encode, so the page must supply a url that
		// ends where that value belongs.
		Uri content_url = Uri.parse(url + mobile_encode);
		intent.setData(content_url);
		mContext.startActivity(intent);

	}

	@JavascriptInterface
	public void share(String title, String img_url, String url, String context) {
		// Sends banner=1 with the share fields and no return extra.
		Intent intent = new Intent(ConstUtil.BANNER);
		intent.putExtra("banner",1);
		intent.putExtra("title", title);
		intent.putExtra("img_url", img_url);
		intent.putExtra("url", url);
		intent.putExtra("context", context);
		mContext.sendBroadcast(intent);

	}

}
