package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * HTTP callback whose failure and success handlers both do nothing, so any request sent with it
 * leaves the fund record activity unchanged.
 */
class FundRecordEmptyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FundRecordActivity activity;

    FundRecordEmptyCallback(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {

    }

    @Override
    public void onHandleSuccess(String result) {

    }
}
