/*
 * Receives the details request result for ScantterCreditorDetailsActivity; on success the payload
 * is parsed into a DepositAccountDetailsInfo stored on the activity and then bound to the views.
 */
package com.bellerix.yplan.activity.creditor;

import android.widget.Toast;

import com.bellerix.yplan.model.DepositAccountDetailsInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CreditorDetailsHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ScantterCreditorDetailsActivity activity;

    CreditorDetailsHttpCallback(ScantterCreditorDetailsActivity scantterCreditorDetailsActivity) {
        this.activity = scantterCreditorDetailsActivity;
    }

    /**
     * Failures show a toast with the message; detailsInfo keeps its previous value.
     */
    @Override
    public void onHandleFailure(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHandleSuccess(String msg) {
        // gsonUtils.getMsg extracts the payload before Gson parses it, and bindDetails() is called
        // only after detailsInfo has been assigned.
        activity.detailsInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(msg), DepositAccountDetailsInfo.class);
        activity.bindDetails();
    }
}
