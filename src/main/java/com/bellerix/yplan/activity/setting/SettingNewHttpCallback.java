/*
 * Handles the reply to a SettingNewActivity request: a failure message is toasted as given. On
 * success the body is first reduced by GsonUtils.getMsg, then parsed into the activity's
 * ResponseMessage, and handler message 1 is sent.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class SettingNewHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final SettingNewActivity activity;

    SettingNewHttpCallback(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // The response field is written before message 1 is sent, so the handler can read it when
        // that message is processed.
        activity.response = activity.gson.fromJson(new GsonUtils().getMsg(result), ResponseMessage.class);

        activity.handlerHolder.sendEmptyMessage(1);
    }
}
