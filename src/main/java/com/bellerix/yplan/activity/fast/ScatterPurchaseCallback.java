/*
 * Parses the scatter purchase record reply, copies four amounts from its mapDpeHead onto the
 * activity and signals the handler with 10001. A failure only sends 10002. The amounts come from
 * this reply, unlike in ScatterPurchaseReverseCallback, which copies them from the previous reply.
 */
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
        // Parsed before the amount checks, which read the new scatterPurchaseProductRecordInfo.
        activity.scatterPurchaseProductRecordInfo = activity.gson.fromJson(
                activity.gsonUtils.getMsg(value),
                ScatterPurchaseProductRecordInfo.class);
        // Each amount overwrites the activity value only when isNonZeroAmount accepts it.
        // Otherwise the earlier value stays.
        if (activity.isNonZeroAmount(activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getSumamount())) {
            // The pairing is not by name: sumamount fills incomeAmount, all_invest_standard fills
            // buyFundAmount, all_ready_income fills uncollectedAmount and all_already_income fills
            // receivedAmount.
            activity.incomeAmount = activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getSumamount();
        }
        if (activity.isNonZeroAmount(activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getAll_invest_standard())) {
            activity.buyFundAmount = activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getAll_invest_standard();
        }
        if (activity.isNonZeroAmount(activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getAll_ready_income())) {
            activity.uncollectedAmount = activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getAll_ready_income();
        }
        if (activity.isNonZeroAmount(activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getAll_already_income())) {
            activity.receivedAmount = activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getAll_already_income();
        }
        // Sent after the parse and all four checks have run.
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String value) {
        // On failure, the amounts and the stored record keep their earlier values.
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
