/*
 * Handles a password-reset reply for ResetPasswordActivity. A failure toasts the server message. A
 * success parses the message body into resetResponse and then posts 10001 followed by 1.
 */
package com.bellerix.yplan.activity.login;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ResetPasswordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity resetPasswordActivity) {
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
        // Assigned before either message is posted, so whatever handles message 1 already finds
        // the parsed response.
        activity.resetResponse = gson.fromJson(gsonutils.getMsg(result), ResponseMessage.class);
        activity.handlerHolder.sendEmptyMessage(10001);
        activity.handlerHolder.sendEmptyMessage(1);
    }
}
