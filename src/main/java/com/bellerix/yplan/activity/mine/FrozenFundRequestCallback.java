/*
 * Handles the frozen-fund records reply. A failure ends the refresh animation and toasts the
 * message. A success sends handler message 10001, parses the msg part into recordInfo, then sends
 * message 0.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.FrozenFundRecordInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FrozenFundRequestCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FrozenFundActivity activity;

    FrozenFundRequestCallback(FrozenFundActivity frozenFundActivity) {
        this.activity = frozenFundActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.refreshLayout.finishRefresh();
        new Utils().Toast(message, this.activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // 10001 is queued before recordInfo is replaced and 0 after, so message 0 always follows
        // the assignment. The success path itself does not call finishRefresh.
        this.activity.handlerHolder.sendEmptyMessage(10001);
        this.activity.recordInfo = new Gson().fromJson(new GsonUtils().getMsg(result), FrozenFundRecordInfo.class);
        this.activity.handlerHolder.sendEmptyMessage(0);
    }
}
