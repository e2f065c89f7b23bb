/*
 * Handles the reply to a list action request. The server message is shown as a toast and, after
 * 500 ms, the list is emptied and refreshed. A failure only toasts the error text.
 */
package com.bellerix.yplan.activity.fast;

import android.os.Handler;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ListRequestCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentListActivity activity;

    ListRequestCallback(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        new Utils().Toast(activity.gsonUtils.getMsgInfo(result), activity.getApplicationContext());
        // The delayed task reaches the activity through this callback.
        new Handler().postDelayed(new DelayedListResetTask(this), 500);
    }

    @Override
    public void onHandleFailure(String value) {
        new Utils().Toast(value, activity.getApplicationContext());
    }
}
