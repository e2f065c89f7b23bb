/*
 * Parses the list info reply into the activity's listInfo and then sends 10001 to its handler. On
 * failure it shows the error text as a toast and sends 10002.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.FastInvestmentListInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ListInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentListActivity activity;

    ListInfoCallback(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String value) {
        // listInfo is set before the message is sent.
        activity.listInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(value),
                FastInvestmentListInfo.class);
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String value) {
        new Utils().Toast(value, activity.context);
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
