/*
 * Handles the transfer submit response: the message payload is parsed into ResponseMessage, and
 * its status picks the handler message, 2 for status 1 and 3 for status 0.
 */
package com.bellerix.yplan.activity.scatterd;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ZhuanRangResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZhuanRangActivity activity;
    ZhuanRangResponseCallback(ScatterZhuanRangActivity activity) { this.activity = activity; }
    /**
     * On failure submitting is cleared, so the user can submit again; the success path leaves it
     * unchanged.
     */
    @Override public void onHandleFailure(String message) { activity.utils.Toast(message, activity.context); activity.submitting = false; }
    @Override public void onHandleSuccess(String response) {
        Gson gson = new Gson();
        activity.response = gson.fromJson(new GsonUtils().getMsg(response), ResponseMessage.class);
        // Any status other than 1 or 0 sends no message.
        if(activity.response.getStatus() == 1) activity.handlerHolder.sendEmptyMessage(2);
        else { if(activity.response.getStatus() == 0) activity.handlerHolder.sendEmptyMessage(3); }
    }
}
