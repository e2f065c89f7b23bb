/*
 * Turns the xUtils response for the purchase records into handler messages on
 * DingcunbaoFreePurchasedProductNewActivity. A parsed body sets productRecord and posts 10001,
 * while cancellation, errors, an empty body and the text null all post 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunbaoFreePurchaseProductRecordNewInfo;

import org.xutils.common.Callback;

/**
 * 购买记录回调函数
 */
class FreePurchasedRecordCallback implements Callback.CommonCallback<String> {
    final DingcunbaoFreePurchasedProductNewActivity activity;

    FreePurchasedRecordCallback(DingcunbaoFreePurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancellation is logged before 10002 is posted; onError posts 10002 without logging.
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        // An empty body or the text null is skipped: productRecord keeps its old value and 10002
        // is sent, as for an error.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            // productRecord is assigned before 10001 is posted, so whatever handles that message
            // sees the new record.
            activity.productRecord = activity.gson.fromJson(result, DingcunbaoFreePurchaseProductRecordNewInfo.class);
            activity.handlerHolder.sendEmptyMessage(10001);
        } else {
            activity.handlerHolder.sendEmptyMessage(10002);
        }
    }
}
