/*
 * Handles the server reply to a request from the bespeak buy activity. The message payload is
 * parsed into a ResponseMessage stored on the activity. Status 1 posts handler message 10 when
 * requestType is 1 and message 7 otherwise, while any other status shows the server's msg as a
 * toast.
 */
package com.bellerix.yplan.activity.fast;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 快速投资预约返回
 */
class FastBespeakResponseHandler implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBespeakBuyActivity activity;
    final int requestType;

    FastBespeakResponseHandler(FastInvestmentBespeakBuyActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onHandleSuccess(String content) {
        Gson gson = new Gson();
        String msg = new GsonUtils().getMsg(content);
        // The parsed reply is kept on the activity before any message is posted, so the handler
        // can read it.
        activity.forgetResponse = gson.fromJson(msg, ResponseMessage.class);
        if (activity.forgetResponse.getStatus() == 1) {
            // requestType is fixed by the caller, so 1 leads to message 10 and 0 or any other
            // value leads to message 7.
            if (requestType == 1) {
                activity.handlerHolder.sendEmptyMessage(10);
            } else {
                activity.handlerHolder.sendEmptyMessage(7);
            }
        } else {
            activity.utils.Toast(activity.forgetResponse.getMsg(), activity.context);
        }
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }
}
