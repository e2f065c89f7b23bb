/*
 * Receives the creditor list response and reports to the activity's handler. A parsed body becomes
 * activity.result and posts message 0, while an empty body, an error or a cancellation each post
 * 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunCreditorResult;

import org.xutils.common.Callback;

class CreditorListCallback implements Callback.CommonCallback<String> {
    final XinshouCreditorActivity activity;

    CreditorListCallback(XinshouCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // No 10001 is posted here. An empty or literal "null" body posts 10002, as an error does.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            // The result is stored on the activity before the message is posted, so the handler
            // finds the field already set.
            activity.result = activity.gson.fromJson(result, DingcunCreditorResult.class);
            activity.handlerHolder.sendEmptyMessage(0);
        } else {
            activity.handlerHolder.sendEmptyMessage(10002);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Any network error ends the same way as an empty body.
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
