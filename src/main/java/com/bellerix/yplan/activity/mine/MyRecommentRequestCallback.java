/*
 * Handles the referral info reply for MyRecommentActivity. A failure toasts the message, and a
 * success parses the msg part into recomment and then sends handler message 0.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.Recomment;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class MyRecommentRequestCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MyRecommentActivity activity;

    MyRecommentRequestCallback(MyRecommentActivity myRecommentActivity) {
        this.activity = myRecommentActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.utils.Toast(message, this.activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.recomment = this.activity.gson.fromJson(new GsonUtils().getMsg(result), Recomment.class);
        // Message 0 is sent only after recomment is assigned, so its handler works from this
        // reply.
        this.activity.handlerHolder.sendEmptyMessage(0);
    }
}
