package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.ScatterPurchaseProductRecordInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScatterPurchaseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentActivity activity;

    ScatterPurchaseCallback(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String value) {
        // Parsed before the amount checks, which read the new scatterRecordInfo.
        activity.scatterRecordInfo = activity.gson.fromJson(
                activity.gsonUtils.getMsg(value),
                ScatterPurchaseProductRecordInfo.class);
        // Each amount overwrites the activity value only when isPositiveAmount accepts it.
        // Otherwise the earlier value stays.
        if (activity.isPositiveAmount(activity.scatterRecordInfo.getMapDpeHead().getSumamount())) {
            activity.incomeAmount = activity.scatterRecordInfo.getMapDpeHead().getSumamount();
        }
        if (activity.isPositiveAmount(activity.scatterRecordInfo.getMapDpeHead().getAll_invest_standard())) {
            activity.buyFundAmount = activity.scatterRecordInfo.getMapDpeHead().getAll_invest_standard();
        }
        if (activity.isPositiveAmount(activity.scatterRecordInfo.getMapDpeHead().getAll_ready_income())) {
            activity.uncollectedAmount = activity.scatterRecordInfo.getMapDpeHead().getAll_ready_income();
        }
        if (activity.isPositiveAmount(activity.scatterRecordInfo.getMapDpeHead().getAll_already_income())) {
            activity.receivedAmount = activity.scatterRecordInfo.getMapDpeHead().getAll_already_income();
        }
        // 10001 is sent only after all four fields are assigned, so its handler sees the updated
        // amounts. On failure, 10002 is sent and the values stay as they were.
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String value) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
