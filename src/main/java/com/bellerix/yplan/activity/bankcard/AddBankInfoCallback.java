/*
 * Handles the reply to AddBankcardActivity's bank-data request by sending empty messages to
 * activity.handlerHolder. A non-empty body is parsed into activity.bankInfo before message 0 is
 * sent, so the handler always sees the new data when it gets 0.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.AddBankInfo;

import org.xutils.common.Callback;

class AddBankInfoCallback implements Callback.CommonCallback<String> {
    final AddBankcardActivity activity;

    AddBankInfoCallback(AddBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("成功", result);
        activity.handlerHolder.sendEmptyMessage(10001);
        // An empty body or the text "null" skips parsing, so bankInfo keeps its previous value and
        // only 10001 goes out.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            activity.bankInfo = activity.gson.fromJson(result, AddBankInfo.class);
            activity.handlerHolder.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
