/*
 * Parses the success body into FastInvestmentBuyInfo, stores it as the activity's buyInfo and
 * sends handler message 5; a failed request only toasts the message.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.FastInvestmentBuyInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FastBuyInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack{
    final FastInvestmentBuyActivity activity;

    FastBuyInfoCallback(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onHandleSuccess(String result) {
        // buyInfo is assigned before message 5 is sent, so whatever handles that message reads the
        // new data.
        activity.buyInfo = activity.gson.fromJson(new GsonUtils().getMsg(result),FastInvestmentBuyInfo.class);
        activity.handlerHolder.sendEmptyMessage(5);
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg,activity.context);

    }
}
