/*
 * Parses a successful buy reply's message payload into a FastInvestmentResponseMessage and posts
 * handler message 6. It works on FastInvestmentBuyActivity rather than the bespeak activity, and a
 * failure only shows a toast.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.FastInvestmentResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 快速投资购入
 */
class FastBuyResponseHandler implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBuyActivity activity;

    FastBuyResponseHandler(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String content) {
        String msg = new GsonUtils().getMsg(content);
        // buyResponse is assigned before message 6 is posted, so the handler can read it.
        activity.buyResponse = activity.gson.fromJson(msg, FastInvestmentResponseMessage.class);
        activity.handlerHolder.sendEmptyMessage(6);

    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }
}
