/*
 * HTTP callback that parses a successful response into a ScantterCreditorInfo stored on the given
 * ScantterCreditorActivity, copies selected totals into the activity's summary fields, then
 * signals the activity's handler; a failure only sends a failure message.
 */
package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.ScantterCreditorInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CreditorInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScantterCreditorActivity activity;

    CreditorInfoCallback(ScantterCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String json) {
        // Message 10002 marks failure, and no field on the activity is changed.
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onHandleSuccess(String json) {
        activity.creditorInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(json), ScantterCreditorInfo.class);
        // Each total is copied only when isNonZeroAmount accepts it, so a rejected value leaves
        // the field's previous value in place.
        if (activity.isNonZeroAmount(activity.creditorInfo.getAmount_num())) {
            activity.aggregateAmountValue = activity.creditorInfo.getAmount_num();
        }
        if (activity.isNonZeroAmount(activity.creditorInfo.getTotalCount())) {
            activity.claimCountValue = activity.creditorInfo.getTotalCount();
        }
        if (activity.isNonZeroAmount(activity.creditorInfo.getAll_ready_income())) {
            activity.uncollectedRevenueValue = activity.creditorInfo.getAll_ready_income();
        }
        if (activity.isNonZeroAmount(activity.creditorInfo.getAll_already_income())) {
            activity.receivedBenefitsValue = activity.creditorInfo.getAll_already_income();
        }

        // Sent only after all four fields have been handled.
        activity.handlerHolder.sendEmptyMessage(10001);
    }
}
