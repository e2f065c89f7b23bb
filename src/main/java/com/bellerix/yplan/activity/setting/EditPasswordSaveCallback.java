package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Same steps as EditPasswordResultCallback: a failure toasts, and a success toasts, saves the
 * token and finishes.
 */
class EditPasswordSaveCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EditPasswordActivity activity;

    EditPasswordSaveCallback(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        // content goes through GsonUtils.getMsg before being parsed into ResponseMessage with the
        // activity's gson. Only status 1 saves the pwd token and closes the screen.
        activity.responseMessage = activity.gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.utils.Toast(activity.responseMessage.getMsg(), activity.context);
        if (activity.responseMessage.getStatus() == 1) {
            activity.accountService.setPwdToken(activity.responseMessage.getPwd_token());
            activity.finish();
        }
    }
}
