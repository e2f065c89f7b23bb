/*
 * Handles an HTTP result for ScantterCreditorActivity by showing a toast: failures show the raw
 * message, and successes show the message info that gsonUtils extracts.
 */
package com.bellerix.yplan.activity.creditor;

import android.os.Handler;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScantterCreditorHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ScantterCreditorActivity activity;

    ScantterCreditorHttpCallback(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, activity.getApplicationContext());
    }

    @Override
    public void onHandleSuccess(String msg) {
        new Utils().Toast(activity.gsonUtils.getMsgInfo(msg), activity.getApplicationContext());
        // Once the toast is shown, a ResetListRunnable built with this callback is posted to run
        // 500 ms later on the calling thread's looper.
        new Handler().postDelayed(new ResetListRunnable(this), 500);
    }

}
