package com.bellerix.yplan.activity.setting;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class EditUserNameCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EditUserNameActivity activity;

    EditUserNameCallback(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        // A failure only toasts, so the handler gets neither 1 nor 2.
        activity.utils.Toast(error, activity.context);
    }

    /**
     * Every parsed reply posts 1 without checking its status, so the handler treats it as a
     * successful rename.
     */
    @Override
    public void onHandleSuccess(String content) {
        Gson gson = new Gson();
        activity.responseMessage = gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.handler.sendEmptyMessage(1);
    }
}
