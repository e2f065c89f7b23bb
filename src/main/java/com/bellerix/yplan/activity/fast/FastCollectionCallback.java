/*
 * Parses the collection summary reply, copies its four amounts onto the activity and signals the
 * activity's handler. Each amount replaces the activity's value only when isNonZeroAmount accepts
 * it, and otherwise the earlier value stays. A failure only sends message 10002.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.FastCollectionPageInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FastCollectionCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentActivity activity;

    FastCollectionCallback(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String value) {
        // The parsed info is stored on the activity before the checks below, which read from it.
        activity.fastCollectionPageInfo = activity.gson.fromJson(
                activity.gsonUtils.getMsg(value),
                FastCollectionPageInfo.class);
        // The pairing is not by name: investTotalFund fills incomeAmount, receivedIncome fills
        // uncollectedAmount and collectedIncome fills receivedAmount.
        if (activity.isNonZeroAmount(activity.fastCollectionPageInfo.getInvestFund())) {
            activity.buyFundAmount = activity.fastCollectionPageInfo.getInvestFund();
        }
        if (activity.isNonZeroAmount(activity.fastCollectionPageInfo.getInvestTotalFund())) {
            activity.incomeAmount = activity.fastCollectionPageInfo.getInvestTotalFund();
        }
        if (activity.isNonZeroAmount(activity.fastCollectionPageInfo.getReceivedIncome())) {
            activity.uncollectedAmount = activity.fastCollectionPageInfo.getReceivedIncome();
        }
        if (activity.isNonZeroAmount(activity.fastCollectionPageInfo.getCollectedIncome())) {
            activity.receivedAmount = activity.fastCollectionPageInfo.getCollectedIncome();
        }
        // Sent after all four amounts are set.
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String value) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
