/*
 * Handles the server reply to the bank-card-name submission. On success it toasts the server
 * message, posts BankCardBoundEvent on EventBus and closes the activity; on failure it only toasts
 * the failure text.
 */
package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.model.QuestionMsg;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import org.greenrobot.eventbus.EventBus;

class BankCardNameHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final BankCardNameActivity activity;

    BankCardNameHttpCallback(BankCardNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // The raw reply is replaced by what GsonUtils.getMsg returns, and only that is parsed into
        // QuestionMsg.
        result = new GsonUtils().getMsg(result);
        activity.response = activity.gson.fromJson(result, QuestionMsg.class);
        activity.toastUtils.Toast(activity.response.getMsg(),activity);
        EventBus.getDefault().post(new BankCardBoundEvent());
        activity.finish();
    }

    @Override
    public void onHandleFailure(String result) {
        activity.toastUtils.Toast(result, activity.getApplicationContext());
    }
}
