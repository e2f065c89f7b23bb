/*
 * Handles a second kind of server reply for DingcunRecordInfoActivity. The loading dialog is
 * dismissed first, then a non-empty body is parsed into secondaryResponse and message 2 toasts its
 * text. Errors and cancellation post 10002 instead.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class DingcunRecordResponseCallback implements Callback.CommonCallback<String> {
    final DingcunRecordInfoActivity activity;

    DingcunRecordResponseCallback(DingcunRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handler.sendEmptyMessage(10001);
        // An empty body ends with only the dialog dismissed and no toast.
        if (!TextUtils.equals(result, "")) {
            Gson gson = new Gson();
            activity.secondaryResponse = gson.fromJson(result, ResponseMessage.class);
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败",cex.toString());
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
