/*
 * Handles a scatter purchase record reply in the reverse order of ScatterPurchaseCallback. It
 * signals the handler first, copies the amounts from the record kept from the previous reply, and
 * only then stores the new record. On the first call, the copied amounts come from whatever record
 * the activity already holds.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.ScatterPurchaseProductRecordInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScatterPurchaseReverseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentActivity activity;

    ScatterPurchaseReverseCallback(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String value) {
        // Sent before any field on the activity changes in this call.
        activity.handlerHolder.sendEmptyMessage(10001);
        // These read scatterPurchaseProductRecordInfo as it stood before this response, so it must
        // already be non-null. Non-positive values leave the amounts unchanged.
        if (activity.isNonZeroAmount(activity.scatterPurchaseProductRecordInfo.getMapDpeHead().getSumamount())) {
            // For example, if the stored record has sumamount A and this reply carries B,
            // incomeAmount becomes A now, when isNonZeroAmount accepts it, and B only on the next
            // reply.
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
        // scatterPurchaseProductRecordInfo is replaced last. Its amounts are copied on the next
        // call, not during this one.
        activity.scatterPurchaseProductRecordInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(value),
                ScatterPurchaseProductRecordInfo.class);
    }

    @Override
    public void onHandleFailure(String value) {
        // A failure leaves both the amounts and the stored record as they were.
        activity.handlerHolder.sendEmptyMessage(10002);
    }
}
