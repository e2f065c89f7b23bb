/*
 * Handles the reply to setting a new pay password. On success it stores the parsed reply in
 * newPwdResponse and posts 4. On failure it posts 5 instead of toasting the error, so
 * handlerHolder decides what to show.
 */
package com.bellerix.yplan.activity.setting;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class PayPasswordInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EditPayPasswordActivity activity;

    PayPasswordInfoCallback(EditPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.handlerHolder.sendEmptyMessage(5);
    }

    @Override
    public void onHandleSuccess(String content) {
        Gson gson = new Gson();
        activity.newPwdResponse = gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.handlerHolder.sendEmptyMessage(4);
    }
}
