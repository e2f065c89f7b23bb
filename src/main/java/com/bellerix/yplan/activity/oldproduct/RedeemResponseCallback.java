/*
 * Handles the reply to the redeem request for HuoqiRedeemNewActivity. Cancellation and errors send
 * 10002. A success first sends 10001 to close loading. A non-empty body is then parsed with a new
 * Gson into response, and message 1 hands it on. An empty body stops after 10001.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

/**
 * 返回处理
 *
 */
class RedeemResponseCallback implements Callback.CommonCallback<String> {

	final HuoqiRedeemNewActivity activity;

	RedeemResponseCallback(HuoqiRedeemNewActivity activity) {

		super();
		this.activity = activity;

	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		Log.e("失败", cex.toString());
		activity.handlerHolder.sendEmptyMessage(10002);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		activity.handlerHolder.sendEmptyMessage(10002);
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String json) {
		// 关闭加载
		activity.handlerHolder.sendEmptyMessage(10001);

		if (!TextUtils.equals(json, "")) {
			// 解析数据
			Gson gson = new Gson();
			activity.response = gson.fromJson(json, ResponseMessage.class);

			// 送至处理器
			activity.handlerHolder.sendEmptyMessage(1);
		}

	}

}
