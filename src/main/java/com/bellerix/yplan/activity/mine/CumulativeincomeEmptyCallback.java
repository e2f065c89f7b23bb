/*
 * A HttpJavaCallBack for CumulativeincomeActivity that ignores both outcomes, so nothing from the
 * reply is parsed, shown or stored.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CumulativeincomeEmptyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final CumulativeincomeActivity activity;

    CumulativeincomeEmptyCallback(CumulativeincomeActivity cumulativeincomeActivity) {
        this.activity = cumulativeincomeActivity;
    }

    @Override
    public void onHandleFailure(String message) {
    }

    @Override
    public void onHandleSuccess(String result) {
    }
}
