/*
 * Parses the purchase-info response into activity.buyInfo, then passes it to the listener. The
 * field is written first because onBuyInfoLoaded reads activity.buyInfo as well as its argument.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatteredBuyGetInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class BuyInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredProductBuyActivity activity;

    BuyInfoCallback(ScatteredProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.buyInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatteredBuyGetInfo.class);
        activity.listener.onBuyInfoLoaded(activity.buyInfo);
    }

    @Override
    public void onHandleFailure(String error) {
        activity.listener.onError(error);
    }
}
