/*
 * Receives the purchased-record reply for ScatteredPurchasedProductActivity. On failure it posts
 * message 10002 to that activity's handler. On success it posts 10001 and parses the body into the
 * activity's recordInfo.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterPurchaseProductRecordInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class PurchasedProductCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredPurchasedProductActivity activity;

    PurchasedProductCallback(ScatteredPurchasedProductActivity scatteredPurchasedProductActivity) {
        this.activity = scatteredPurchasedProductActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.handlerHolder.sendEmptyMessage(10001);
        // Parsing runs after the message is posted, and Gson reads the part of the reply that
        // getMsg returns.
        activity.recordInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterPurchaseProductRecordInfo.class);
    }
}
