/*
 * Parses a reply for OpenBankDepositoryNewActivity into bankMapInfo and posts message 0 so the
 * activity can use it. Errors and cancellation post 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.util.Log;

import com.bellerix.yplan.model.OpenDepositoryBankMapInfo;

import org.xutils.common.Callback;

class OpenDepositoryBankMapCallback implements Callback.CommonCallback<String> {
    private final OpenBankDepositoryNewActivity activity;
    OpenDepositoryBankMapCallback(OpenBankDepositoryNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        Log.e("成功",result);
        // 10001 goes out before parsing, so the dialog closes even if parsing throws. If fromJson
        // throws an IllegalArgumentException, message 0 is skipped and only the stack trace is
        // printed.
        try {
            activity.handlerHolder.sendEmptyMessage(10001);
            activity.bankMapInfo = activity.gson.fromJson(result,OpenDepositoryBankMapInfo.class);
            activity.handlerHolder.sendEmptyMessage(0);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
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
