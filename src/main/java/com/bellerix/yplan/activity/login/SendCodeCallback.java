/*
 * Handles the reply to a code request from ResetPasswordActivity. A failure toasts the server
 * message. A success parses the body into pendingResponse, toasts its msg, shows a grey "90秒" on
 * authCodeCountdown and posts message 2.
 */
package com.bellerix.yplan.activity.login;

import android.graphics.Color;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class SendCodeCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ResetPasswordActivity activity;

    SendCodeCallback(ResetPasswordActivity resetPasswordActivity) {
        activity = resetPasswordActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        activity.utils.Toast(message, activity);
    }

    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        GsonUtils gsonutils = new GsonUtils();
        activity.pendingResponse = gson.fromJson(gsonutils.getMsg(result), ResponseMessage.class);
        activity.utils.Toast(activity.pendingResponse.getMsg(), activity);
        // The grey colour and "90秒" appear at once, before message 2 is taken off the handler's
        // queue.
        activity.authCodeCountdown.setTextColor(Color.parseColor("#c7c7c7"));
        activity.authCodeCountdown.setText("90秒");
        activity.handlerHolder.sendEmptyMessage(2);
    }
}
