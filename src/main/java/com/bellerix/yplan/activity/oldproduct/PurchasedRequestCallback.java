/*
 * Receives the purchased-records response for DingcunbaoPurchasedProductNewActivity. It stores the
 * parsed result in activity.recordInfo and signals through handlerHolder: success sends 10001,
 * while an error or a cancellation sends 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunbaoPurchaseProductRecordNewInfo;

import org.xutils.common.Callback;

class PurchasedRequestCallback implements Callback.CommonCallback<String> {
    final DingcunbaoPurchasedProductNewActivity activity;
    PurchasedRequestCallback(DingcunbaoPurchasedProductNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        activity.handlerHolder.sendEmptyMessage(10001);

        // An empty body or the literal text "null" leaves recordInfo as it was.
        if (TextUtils.equals(result, "") || "null".equals(result)) {
        } else {
            activity.recordInfo = activity.gson.fromJson(result, DingcunbaoPurchaseProductRecordNewInfo.class);
            activity.handlerHolder.sendEmptyMessage(10001);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
