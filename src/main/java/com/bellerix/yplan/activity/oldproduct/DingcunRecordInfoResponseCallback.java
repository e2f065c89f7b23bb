/*
 * Parses a request result into a ResponseMessage, stores it in the activity's infoResponse and
 * signals the handler with message 1. Errors and cancellations send 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class DingcunRecordInfoResponseCallback implements Callback.CommonCallback<String> {
    final DingcunRecordInfoNewActivity activity;

    DingcunRecordInfoResponseCallback(DingcunRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // This is sent before the body is checked, so an empty body yields 10001 alone, with no 1
        // and no 10002, and infoResponse stays unchanged.
        this.activity.handlerHolder.sendEmptyMessage(10001);
        if (!TextUtils.equals(result, "")) {
            // Only the empty string is filtered out, so a literal "null" body reaches Gson, which
            // returns null for it, and message 1 is still sent.
            this.activity.infoResponse = new Gson().fromJson(result, ResponseMessage.class);
            this.activity.handlerHolder.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
