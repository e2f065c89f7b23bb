package com.bellerix.yplan.activity.creditor;

import android.os.Handler;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CreditorListHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ScantterCreditorListActivity activity;

    CreditorListHttpCallback(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    /**
     * The failure text is toasted unchanged.
     */
    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, activity.getApplicationContext());
    }

    /**
     * The server message is toasted first; autoRefresh() on refreshLayout runs 500 ms later
     * through a Handler on the current thread's looper.
     */
    @Override
    public void onHandleSuccess(String msg) {
        new Utils().Toast(activity.gsonUtils.getMsgInfo(msg), activity.getApplicationContext());
        new Handler().postDelayed(new CreditorListDelayedRefreshRunnable(this), 500);
    }

}
