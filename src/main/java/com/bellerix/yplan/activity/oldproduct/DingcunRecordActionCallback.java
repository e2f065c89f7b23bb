/*
 * Handles the reply to an expire mode change. The loading dialog is dismissed first, then a
 * non-empty body is parsed into primaryResponse, and message 1 lets the handler toast it and
 * update the label. Errors and cancellation post 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class DingcunRecordActionCallback implements Callback.CommonCallback<String> {
    final DingcunRecordInfoActivity activity;

    DingcunRecordActionCallback(DingcunRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handler.sendEmptyMessage(10001);
        // An empty body only dismisses the loading dialog; no toast and no label change follow.
        if (!TextUtils.equals(result, "")) {
            Gson gson = new Gson();
            activity.primaryResponse = gson.fromJson(result, ResponseMessage.class);
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
