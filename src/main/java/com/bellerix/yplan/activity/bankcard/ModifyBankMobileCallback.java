/*
 * Turns each outcome of the xUtils request into messages for the activity's handler. A non-empty
 * success body is parsed with Gson and its msg is toasted, and status 1 also sends message 0.
 * Errors and cancels send 10002, and onFinished sends 10001 after every outcome.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

/**
 * @desc the impl of callback
 */

class ModifyBankMobileCallback implements Callback.CommonCallback<String> {

    private final ModifyBankMobileActivity activity;

    ModifyBankMobileCallback(ModifyBankMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty body skips parsing and sends nothing from this method; onFinished still sends
        // 10001.
        if (!TextUtils.equals(result, "")){
            // This is sent before parsing, so the loading dialog closes before the toast appears.
            activity.handlerHolder.sendEmptyMessage(10001);
            ResponseMessage response =
                    new Gson().fromJson(result, ResponseMessage.class);
            activity.toastUtils.Toast(response.getMsg(), activity.getApplicationContext());
            // Only status 1 sends message 0; any other status just shows the server's message.
            if (response.getStatus() == 1){
                activity.handlerHolder.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The throwable is dropped, and only message 10002 reaches the activity.
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
        // onFinished follows success, error and cancel alike, so it only dismisses the loading
        // dialog.
        activity.handlerHolder.sendEmptyMessage(10001);
    }

}
