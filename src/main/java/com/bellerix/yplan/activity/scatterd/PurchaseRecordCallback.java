/*
 * Parses the purchased-product records response into the activity's recordInfo and signals the
 * handler: 10001 on success, 10002 on failure.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterPurchaseProductRecordInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class PurchaseRecordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredPurchasedProductActivity activity;
    PurchaseRecordCallback(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onHandleFailure(String message) { activity.handlerHolder.sendEmptyMessage(10002); }
    @Override public void onHandleSuccess(String response) {
        // The response status is not checked here; recordInfo is assigned before 10001 is sent, so
        // the handler reads the new value.
        activity.recordInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(response),
                ScatterPurchaseProductRecordInfo.class);
        activity.handlerHolder.sendEmptyMessage(10001);
    }
}
