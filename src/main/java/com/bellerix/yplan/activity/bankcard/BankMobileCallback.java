/*
 * Handles the reply to a ModifyBankMobileActivity request by reaching into that activity's
 * toastUtils, codeTimer and handlerHolder fields. A non-empty reply is parsed as a ResponseMessage
 * and its message is toasted; status 1 also starts codeTimer. Errors and cancellation send 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class BankMobileCallback implements Callback.CommonCallback<String> {
    final ModifyBankMobileActivity activity;

    BankMobileCallback(ModifyBankMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty body produces neither a toast nor a timer start.
        if (!TextUtils.equals(result, "")) {
            Gson gson = new Gson();
            ResponseMessage responseMessage = gson.fromJson(result, ResponseMessage.class);
            activity.toastUtils.Toast(responseMessage.getMsg(), activity.getApplicationContext());
            // Any other status only shows the message, leaving codeTimer idle.
            if (responseMessage.getStatus() == 1) {
                activity.codeTimer.start();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
        // onFinished runs after success as well, so it only dismisses the loading dialog.
        activity.handlerHolder.sendEmptyMessage(10001);
    }
}
