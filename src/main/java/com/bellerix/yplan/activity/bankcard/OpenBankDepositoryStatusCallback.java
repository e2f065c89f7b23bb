/*
 * Receives a reply for OpenBankDepositoryActivity. A non-empty body is stored as lastResponse and
 * message 1 is posted, while an error or cancellation posts 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class OpenBankDepositoryStatusCallback implements Callback.CommonCallback<String> {
    private final OpenBankDepositoryActivity activity;

    OpenBankDepositoryStatusCallback(OpenBankDepositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handler.sendEmptyMessage(10001);
        if (!TextUtils.equals(result,"")){
            activity.lastResponse = activity.gson.fromJson(result,ResponseMessage.class);
            activity.handler.sendEmptyMessage(1);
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

    /**
     * xUtils calls onFinished after every outcome. So 10001 arrives a second time after a success
     * and right after 10002 on failure, and the handling of 10001 has to accept repeats.
     */
    @Override
    public void onFinished() {
        activity.handler.sendEmptyMessage(10001);
    }
}
