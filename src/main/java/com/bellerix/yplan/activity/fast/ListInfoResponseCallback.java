/*
 * Does the same as ListInfoCallback: a success stores the parsed FastInvestmentListInfo in
 * listInfo and sends 10001, and a failure toasts the error text and sends 10002.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.FastInvestmentListInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ListInfoResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentListActivity activity;

    ListInfoResponseCallback(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String value) {
        activity.listInfo = activity.gson.fromJson(
                activity.gsonUtils.getMsg(value),
                FastInvestmentListInfo.class);
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String value) {
        // The toast comes before the message, and listInfo keeps its earlier value.
        new Utils().Toast(value, activity.context);
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
