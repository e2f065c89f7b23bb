/*
 * Handles a reset reply. The reply is parsed with a new Gson and stored in resetResponse, its
 * message is shown in the failure window, and the activity's countdown timer starts. A failure
 * only toasts the error.
 */
package com.bellerix.yplan.activity.setting;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class PayPasswordResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EditPayPasswordActivity activity;

    PayPasswordResponseCallback(EditPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        Gson gson = new Gson();
        activity.resetResponse = gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.showFailureWindow(activity.resetResponse.getMsg());
        // The countdown starts on every parsed reply, whatever its status.
        activity.countDownTimer.start();
    }
}
