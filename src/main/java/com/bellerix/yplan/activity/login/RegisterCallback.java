/*
 * HTTP callback for the registration request. It turns the outcome into handler message 2 for
 * success and 3 for failure, and the register activity handles it from there.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RegisterCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RegiestActivity activity;

    RegisterCallback(RegiestActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        // The failure text is not shown here; only message 3 reaches the handler.
        this.activity.handlerHolder.sendEmptyMessage(3);
    }

    @Override
    public void onHandleSuccess(String result) {
        ResponseMessage responseMessage = this.activity.gson.fromJson(new GsonUtils().getMsg(result), ResponseMessage.class);
        // Message 2 is posted for any reply that reaches onHandleSuccess.
        this.activity.handlerHolder.sendEmptyMessage(2);
    }
}
