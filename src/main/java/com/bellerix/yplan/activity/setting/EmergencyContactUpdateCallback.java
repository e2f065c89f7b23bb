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
        // Any parsed reply ends with a fixed success toast and finish. The status check is only in
        // EmergencyContactHandler case 1.
        activity.responseMessage = activity.gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.utils.Toast("修改成功", activity.context);
        activity.finish();
    }
}
