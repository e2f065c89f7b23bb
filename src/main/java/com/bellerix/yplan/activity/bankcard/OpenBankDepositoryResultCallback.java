/*
 * Handles the reply to a request made for OpenBankDepositoryNewActivity. Each success logs the
 * body and hides the dialog with 10001, then a non-empty body is parsed into the activity's
 * bindResponse and message 1 is posted so the activity can act on it. Failure and cancellation
 * both post 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class OpenBankDepositoryResultCallback implements Callback.CommonCallback<String> {
    private final OpenBankDepositoryNewActivity activity;
    OpenBankDepositoryResultCallback(OpenBankDepositoryNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        Log.e("成功",result);
        activity.handlerHolder.sendEmptyMessage(10001);
        // An empty body hides the dialog and posts nothing else, leaving bindResponse unchanged.
        if (!TextUtils.equals(result,"")){
            activity.bindResponse = activity.gson.fromJson(result,ResponseMessage.class);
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
