/*
 * Checks the reply to verifying the old pay password, holding the password the callback was built
 * with until the server answers. Status 1 copies it into activity.oldPassword and posts 1. Status
 * 0 posts 0.
 */
package com.bellerix.yplan.activity.setting;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ModifyOldPayPwdVerifyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final String oldPassword;
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdVerifyCallback(ModifyOldPayPwdActivity activity, String oldPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        ResponseMessage responseMessage = new Gson().fromJson(new GsonUtils().getMsg(content),
                ResponseMessage.class);
        if (responseMessage.getStatus() == 1) {
            // Only a confirmed password is written back, so ModifyOldPayPwdInputListener later
            // sends a value the server accepted.
            activity.oldPassword = oldPassword;
            activity.handlerHolder.sendEmptyMessage(1);
        } else if (responseMessage.getStatus() == 0) {
            activity.handlerHolder.sendEmptyMessage(0);
        }
    }
}
