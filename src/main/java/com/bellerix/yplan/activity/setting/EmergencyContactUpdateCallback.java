/*
 * Takes the reply to a contact update, stores it in activity.responseMessage and posts message 1
 * so that EmergencyContactHandler shows the result. A failure toasts the error text.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class EmergencyContactUpdateCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EmergencyContactActivity activity;

    EmergencyContactUpdateCallback(EmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        // EmergencyContactHandler case 1 checks the status: 1 toasts success and finishes, any
        // other toasts the server message.
        activity.responseMessage = activity.gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        // Posted after the assignment above, so case 1 reads this reply rather than an earlier
        // one.
        activity.handler.sendEmptyMessage(1);
    }
}
