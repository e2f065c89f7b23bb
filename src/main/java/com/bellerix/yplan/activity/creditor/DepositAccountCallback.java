/*
 * HTTP callback that parses a successful response into a DepositAccountCollectionInfo on the given
 * ScantterCreditorActivity, fills the same four summary fields as the creditor-info callback from
 * the fund, count and income totals, then sends message 10001; a failure sends 10002 and changes
 * nothing.
 */
package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.DepositAccountCollectionInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class DepositAccountCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScantterCreditorActivity activity;

    DepositAccountCallback(ScantterCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String json) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onHandleSuccess(String json) {
        activity.collectionInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(json), DepositAccountCollectionInfo.class);

        // A field is overwritten only when isNonZeroAmount accepts the value; otherwise it keeps
        // whatever an earlier response or its default set.
        if (activity.isNonZeroAmount(activity.collectionInfo.getTotalFund())) {
            activity.aggregateAmountValue = activity.collectionInfo.getTotalFund();
        }
        if (activity.isNonZeroAmount(activity.collectionInfo.getTotalCount())) {
            activity.claimCountValue = activity.collectionInfo.getTotalCount();
        }
        if (activity.isNonZeroAmount(activity.collectionInfo.getReceivedIncome())) {
            activity.uncollectedRevenueValue = activity.collectionInfo.getReceivedIncome();
        }
        if (activity.isNonZeroAmount(activity.collectionInfo.getCollectedIncome())) {
            activity.receivedBenefitsValue = activity.collectionInfo.getCollectedIncome();
        }

        // Sent only after all four fields have been handled.
        activity.handlerHolder.sendEmptyMessage(10001);
    }
}
