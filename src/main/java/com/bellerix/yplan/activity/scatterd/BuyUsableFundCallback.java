/*
 * Refreshes only the balance label from a new purchase-info response.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatteredBuyGetInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.math.BigDecimal;

class BuyUsableFundCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredProductBuyActivity activity;

    BuyUsableFundCallback(ScatteredProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // Replaces the whole activity.buyInfo with this response, so any later read of buyInfo
        // fields sees this object and not the one loaded first.
        activity.buyInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatteredBuyGetInfo.class);
        activity.balanceText.setText("\u00a5" + activity.moneyFormat.format(new BigDecimal(activity.buyInfo.getUsable_fund())));
    }

    @Override
    public void onHandleFailure(String error) {
        activity.listener.onError(error);
    }
}
