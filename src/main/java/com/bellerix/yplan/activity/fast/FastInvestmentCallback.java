package com.bellerix.yplan.activity.fast;

import android.os.Handler;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FastInvestmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentActivity activity;

    FastInvestmentCallback(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        new Utils().Toast(activity.gsonUtils.getMsgInfo(result), activity.getApplicationContext());
        // new Handler() uses the current thread's Looper. Unlike ListRequestCallback, existing
        // rows are kept and only refreshLayout.autoRefresh() runs after 500 ms.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 500);
    }

    @Override
    public void onHandleFailure(String value) {
        new Utils().Toast(value, activity.getApplicationContext());
    }
}
