/*
 * Parses the data part of the buy-check response, stores it on the activity and forwards it to the
 * activity's listener, which opens the result screen.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterBuyInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class BuyCheckCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredProductBuyActivity activity;

    BuyCheckCallback(ScatteredProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.scatterInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterBuyInfo.class);

        activity.listener.onScatterInfoLoaded(activity.scatterInfo);
    }

    @Override
    public void onHandleFailure(String error) {
        // A failure shows a toast here without going through listener.onError, so nothing else on
        // the screen changes.
        activity.utils.Toast(error, activity.context);
    }
}
