package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.DepositAccountDetailsInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CreditorDetailsHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ScantterCreditorDetailsActivity activity;

    CreditorDetailsHttpCallback(ScantterCreditorDetailsActivity scantterCreditorDetailsActivity) {
        this.activity = scantterCreditorDetailsActivity;
    }

    /**
     * Failures are dropped: no toast is shown and detailsInfo keeps its previous value.
     */
    @Override
    public void onHandleFailure(String msg) {

    }

    /**
     * detailsInfo is parsed from the getMsg payload and assigned before bindDetails runs.
     */
    @Override
    public void onHandleSuccess(String msg) {
        activity.detailsInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(msg), DepositAccountDetailsInfo.class);
        activity.bindDetails();
    }
}
