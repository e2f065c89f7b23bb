/*
 * Reads the creditor summary into the activity. gsonUtils.getMsg pulls the payload out of
 * jsonString, and Gson maps it to ScantterCreditorInfo, stored as creditorInfo. Four of its values
 * are then copied into activity fields, each guarded by isNonZeroAmount, and 10001 is posted.
 * Failure posts 10002 and leaves every field untouched.
 */
package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.ScantterCreditorInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScantterCreditorCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScantterCreditorListActivity activity;

    ScantterCreditorCallback(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public void onHandleSuccess(String jsonString) {
        this.activity.creditorInfo = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(jsonString), ScantterCreditorInfo.class);
        // Each field is copied only if isNonZeroAmount accepts it; otherwise the activity keeps its
        // previous value.
        if (this.activity.isNonZeroAmount(this.activity.creditorInfo.getAmount_num())) {
            this.activity.buyFundAmount = this.activity.creditorInfo.getAmount_num();
        }
        if (this.activity.isNonZeroAmount(this.activity.creditorInfo.getCount_num())) {
            this.activity.count = this.activity.creditorInfo.getCount_num();
        }
        // getAll_ready_income feeds uncollectedAmount and getAll_already_income feeds
        // receivedAmount. The two getters differ only by "already", so keep them paired when
        // editing.
        if (this.activity.isNonZeroAmount(this.activity.creditorInfo.getAll_ready_income())) {
            this.activity.uncollectedAmount = this.activity.creditorInfo.getAll_ready_income();
        }
        if (this.activity.isNonZeroAmount(this.activity.creditorInfo.getAll_already_income())) {
            this.activity.receivedAmount = this.activity.creditorInfo.getAll_already_income();
        }
        // This is posted after all four checks, even when none of the values was copied.
        this.activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String failure) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }
}
