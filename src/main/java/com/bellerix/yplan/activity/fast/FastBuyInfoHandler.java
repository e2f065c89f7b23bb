/*
 * Parses a successful reply's message payload into a FastInvestmentBuyInfo on the bespeak activity
 * and then posts handler message 5. A failure only shows a toast.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.FastInvestmentBuyInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 快速投资购入请求回调
 */
class FastBuyInfoHandler implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBespeakBuyActivity activity;

    FastBuyInfoHandler(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String content) {
        String msg = new GsonUtils().getMsg(content);
        // buyInfo is assigned before message 5 is sent, so the handler finds it already set.
        activity.buyInfo = activity.gson.fromJson(msg, FastInvestmentBuyInfo.class);
        activity.handlerHolder.sendEmptyMessage(5);

    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }


}
