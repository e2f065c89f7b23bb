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
        activity.fastCollectionInfo = activity.gson.fromJson(
                activity.gsonUtils.getMsg(value),
                FastCollectionPageInfo.class);
        // Mapping: investFund→buyFundAmount, investTotalFund→incomeAmount,
        // receivedIncome→uncollectedAmount, collectedIncome→receivedAmount. Non-positive values
        // keep the old amount.
        if (activity.isPositiveAmount(activity.fastCollectionInfo.getInvestFund())) {
            activity.buyFundAmount = activity.fastCollectionInfo.getInvestFund();
        }
        if (activity.isPositiveAmount(activity.fastCollectionInfo.getInvestTotalFund())) {
            activity.incomeAmount = activity.fastCollectionInfo.getInvestTotalFund();
        }
        if (activity.isPositiveAmount(activity.fastCollectionInfo.getReceivedIncome())) {
            activity.uncollectedAmount = activity.fastCollectionInfo.getReceivedIncome();
        }
        if (activity.isPositiveAmount(activity.fastCollectionInfo.getCollectedIncome())) {
            activity.receivedAmount = activity.fastCollectionInfo.getCollectedIncome();
        }
        // Sent after all fields are assigned, so the handler reads the new amounts.
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String value) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
