package com.bellerix.yplan.activity.setting;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ModifyOldPayPwdInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdInfoCallback(ModifyOldPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    /**
     * resetResponse is assigned before 3 is posted, so message 3 sees this reply. A failure only
     * toasts and never posts 3.
     */
    @Override
    public void onHandleSuccess(String content) {
        Gson gson = new Gson();
        activity.resetResponse = gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.handlerHolder.sendEmptyMessage(3);
    }
}
