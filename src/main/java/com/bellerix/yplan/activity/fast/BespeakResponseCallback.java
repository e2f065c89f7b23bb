/*
 * Parses the bespeak reply into a ResponseMessage kept on the activity as failedResponse and maps
 * its status to a handler signal. Status 1 sends code 3, status 0 sends code 4, and any other
 * status sends nothing. A request failure only shows the message.
 */
package com.bellerix.yplan.activity.fast;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 通过预约请求响应
 */
class BespeakResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBespeakBuyActivity activity;

    BespeakResponseCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // A new Gson is built here instead of using the activity's gson field.
        Gson gson = new Gson();
        activity.failedResponse = gson.fromJson(new GsonUtils().getMsg(result), ResponseMessage.class);
        if (activity.failedResponse.getStatus() == 1) {
            activity.handlerHolder.sendEmptyMessage(3);
        } else if (activity.failedResponse.getStatus() == 0) {
            activity.handlerHolder.sendEmptyMessage(4);
        }
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }
}
