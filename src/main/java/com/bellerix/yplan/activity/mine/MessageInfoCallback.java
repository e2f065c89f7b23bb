/*
 * Stores the parsed message detail in activity.messageById and posts message 0 to the activity
 * handler, so handling continues there; failure only shows a toast.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.MessageById;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 消息详情请求回调。
 */
class MessageInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final MessageRecordInfoActivity activity;

    MessageInfoCallback(MessageRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String message) {
        activity.utils.Toast(message, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        // The value is assigned before the handler message is sent, so the handler sees the new
        // value.
        activity.messageById = gson.fromJson(new GsonUtils().getMsg(result), MessageById.class);
        activity.handler.sendEmptyMessage(0);
    }
}
