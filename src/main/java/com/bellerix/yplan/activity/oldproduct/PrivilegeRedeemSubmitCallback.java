/*
 * Handles the redeem submission reply. Every success posts 10001 first, then a non-empty body is
 * parsed into responseMessage before message 1 is posted, so the handler can read it. Errors and
 * cancellation post 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class PrivilegeRedeemSubmitCallback implements Callback.CommonCallback<String> {
    final PrivilegeRedeemNewActivity activity;

    PrivilegeRedeemSubmitCallback(PrivilegeRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handlerHolder.sendEmptyMessage(10001);
        // An empty body posts only 10001, with no result message.
        if (!TextUtils.equals(result, "")) {
            Gson gson = new Gson();
            activity.responseMessage = gson.fromJson(result,ResponseMessage.class);
            activity.handlerHolder.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败",cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
