/*
 * Receives the reply to the pay password change. The reply passes through GsonUtils.getMsg, is
 * parsed with a new Gson, stored in activity.modifyResponse, and message 4 is posted to
 * handlerHolder. A failure only toasts.
 */
package com.bellerix.yplan.activity.setting;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ModifyOldPayPwdStatusCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdStatusCallback(ModifyOldPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        Gson gson = new Gson();
        activity.modifyResponse = gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        // The assignment comes before the post, so message 4 reads this reply.
        activity.handlerHolder.sendEmptyMessage(4);
    }
}
