/*
 * Parses the rename reply into activity.responseMessage and hands the outcome to the activity's
 * handler as message 1 or 2. A failure only toasts the error.
 */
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
        activity.utils.Toast(error, activity.context);
    }

    /**
     * Status 1 posts 1 (a successful rename); any other status posts 2, which toasts the server's
     * message.
     */
    @Override
    public void onHandleSuccess(String content) {
        // A new Gson is built for each reply instead of reusing one from the activity.
        Gson gson = new Gson();
        activity.responseMessage = gson.fromJson(new GsonUtils().getMsg(content), ResponseMessage.class);
        // responseMessage is assigned before the post, so EditUserNameHandler case 2 toasts this
        // reply's message.
        activity.handler.sendEmptyMessage(activity.responseMessage.getStatus() == 1 ? 1 : 2);
    }
}
