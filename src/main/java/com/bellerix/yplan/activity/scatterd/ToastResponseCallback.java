/*
 * Shows the server message as a toast on either outcome; on success it also posts
 * ClearListRunnable, which empties and then refreshes the list.
 */
package com.bellerix.yplan.activity.scatterd;

import android.os.Handler;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ToastResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredPurchasedProductActivity activity;
    ToastResponseCallback(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onHandleFailure(String message) {
        new Utils().Toast(message, activity.getApplicationContext());
    }
    @Override public void onHandleSuccess(String response) {
        new Utils().Toast(activity.gsonUtils.getMsgInfo(response), activity.getApplicationContext());
        // ClearListRunnable runs 500 ms later on the looper of the thread that creates this
        // Handler.
        new Handler().postDelayed(new ClearListRunnable(this), 500);
    }
}
