/*
 * Fills RemindMessageDetailActivity from the detail response. The message part is parsed into
 * messageDetail and its content goes into messageContent, while failure only shows the message as
 * a toast.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.RemindMessageDetailBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 提醒详情请求回调。
 */
class DetailRequestCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RemindMessageDetailActivity activity;

    DetailRequestCallback(RemindMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String message) {
        activity.utils.Toast(message,activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.messageDetail = activity.gson.fromJson(new GsonUtils().getMsg(result), RemindMessageDetailBean.class);
        // Gson returns null for an empty or null message, and in that case the text view keeps
        // whatever it showed before.
        if (activity.messageDetail == null) {
            return;
        }
        // getContent is read right after parsing.
        activity.messageContent.setText(activity.messageDetail.getContent());
    }
}
