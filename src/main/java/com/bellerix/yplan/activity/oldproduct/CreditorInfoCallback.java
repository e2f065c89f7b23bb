/*
 * Receives the text reply of a request made for CreditorInfoActivity and reports each outcome to
 * that activity's handlerHolder as a message code. A usable body is parsed with the activity's
 * gson into creditorInfo before message 0 is sent, so the handler can read the parsed data.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunCreditorInfo;

import org.xutils.common.Callback;

class CreditorInfoCallback implements Callback.CommonCallback<String>{
	
	final CreditorInfoActivity activity;
	
	CreditorInfoCallback(CreditorInfoActivity activity) {
		
		super();
		this.activity = activity;
		
	}
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {
		// Cancellation logs the exception, then sends the same code as an error.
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
		// An empty or literal "null" body sends 10002, as an error does.
		if (!TextUtils.equals(json, "") && !"null".equals(json)) {

			// 关闭进度提示条
			activity.handlerHolder.sendEmptyMessage(10001);

			// 解析数据
			this.activity.creditorInfo = this.activity.gson.fromJson(json, DingcunCreditorInfo.class);

			// 通知数据加载完成
			activity.handlerHolder.sendEmptyMessage(0);

		} else {
			activity.handlerHolder.sendEmptyMessage(10002);
		}

	}

}
