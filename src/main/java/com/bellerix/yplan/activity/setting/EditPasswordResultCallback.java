/*
 * Acts on the activity's fields as soon as the reply arrives, without posting a handler message. A
 * failure toasts the error text unchanged.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Password change reply: the parsed message is toasted; only status 1 saves its pwd token and closes
 * the screen.
 */
class EditPasswordResultCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EditPasswordActivity activity;

    EditPasswordResultCallback(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String content) {
        // The parse replaces activity.responseMessage, the same field that EditPasswordHandler
        // case 0 reads. It uses the activity's shared gson rather than a new one.
        activity.responseMessage = activity.gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        activity.utils.Toast(activity.responseMessage.getMsg(), activity.context);
        if (activity.responseMessage.getStatus() == 1) {
            // The token is stored before finish, so it is saved even though the screen closes
            // right after.
            activity.accountService.setPwdToken(activity.responseMessage.getPwd_token());
            activity.finish();
        }
    }
}
