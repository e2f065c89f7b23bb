/*
 * Handles a reply for OpenBankDepositoryActivity that drives its code button. A non-empty body is
 * parsed into responseMessage. Status 1 starts sendTimer, calls fetchOpenAccountState and toasts
 * the server message; any other status resets the button label and posts 2. Errors and
 * cancellation post 10002, and onFinished posts 10001 again after each outcome.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class OpenBankSendCodeCallback implements Callback.CommonCallback<String> {
    private final OpenBankDepositoryActivity activity;
    OpenBankSendCodeCallback(OpenBankDepositoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        activity.handler.sendEmptyMessage(10001);
        if (!TextUtils.equals(result,"")){
            activity.responseMessage = activity.gson.fromJson(result,ResponseMessage.class);
            if (activity.responseMessage.getStatus()==1){
                activity.sendTimer.start();
                activity.fetchOpenAccountState();
                activity.toastUtils.Toast(activity.responseMessage.getMsg(),activity.context);
            }else {
                // No timer is started on this branch, so the button goes back to its "get
                // verification code" label right away.
                activity.sendButton.setText("获取验证码");
                activity.handler.sendEmptyMessage(2);
            }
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
        activity.handler.sendEmptyMessage(10001);
    }
}
