/*
 * Handles the reply to a request for OpenBankDepositoryNewActivity whose success starts that
 * activity's countdown. A non-empty body is parsed into messageResponse. Status 1 toasts the
 * server message, starts countDownTimer and calls loadAccountInfo, while any other status posts
 * message 2 for the activity to report. Errors and cancellation post 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class OpenBankDepositorySmsCallback implements Callback.CommonCallback<String> {
    private final OpenBankDepositoryNewActivity activity;
    OpenBankDepositorySmsCallback(OpenBankDepositoryNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        Log.e("成功",result);
        activity.handlerHolder.sendEmptyMessage(10001);
        if (!TextUtils.equals(result,"")){
            activity.messageResponse = activity.gson.fromJson(result,ResponseMessage.class);
            // Only status 1 counts as success; every other value, including unknown ones, takes
            // the message 2 branch.
            if (activity.messageResponse.getStatus() == 1){
                activity.utils.Toast(activity.messageResponse.getMsg(),activity.context);
                // The countdown starts before loadAccountInfo, so it runs whatever that follow-up
                // call does.
                activity.countDownTimer.start();
                activity.loadAccountInfo();
            }else {
                activity.handlerHolder.sendEmptyMessage(2);
            }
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
