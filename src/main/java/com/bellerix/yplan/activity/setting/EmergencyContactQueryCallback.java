/*
 * Loads the stored emergency contact. The reply passes through GsonUtils.getMsg and is parsed into
 * EmergencyContactInfo with the activity's gson. Message 0 then makes the handler copy the urgent
 * number into the phone field. A failure only toasts.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.model.EmergencyContactInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class EmergencyContactQueryCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EmergencyContactActivity activity;

    EmergencyContactQueryCallback(EmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        activity.contactInfo = activity.gson.fromJson(new GsonUtils().getMsg(content), EmergencyContactInfo.class);
        // Posted after contactInfo is assigned, so the handler reads this reply.
        activity.handler.sendEmptyMessage(0);
    }
}
