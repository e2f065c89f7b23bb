/*
 * Handles the reply to the bespeak buy request. On success the message part of the reply is parsed
 * into a FastInvestmentResponseMessage, stored on the activity, and the activity's handler is
 * signalled with code 6. On failure a refresh event is posted and the error is shown.
 */
package com.bellerix.yplan.activity.fast;

import org.greenrobot.eventbus.EventBus;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.model.FastInvestmentResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 通过预约请求回调
 */
class BespeakBuyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBespeakBuyActivity activity;

    BespeakBuyCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // The response is stored before the signal is sent, so whatever handles code 6 already
        // finds investResponse set.
        activity.investResponse = activity.gson.fromJson(new GsonUtils().getMsg(result), FastInvestmentResponseMessage.class);
        activity.handlerHolder.sendEmptyMessage(6);
    }

    @Override
    public void onHandleFailure(String msg) {
        // On failure, a ProductListEvent with MyApplication.refreshCodeAfterBuy is posted before the
        // server message is shown.
        EventBus.getDefault().post(new ProductListEvent(MyApplication.refreshCodeAfterBuy));
        activity.utils.Toast(msg, activity.context);
    }
}
