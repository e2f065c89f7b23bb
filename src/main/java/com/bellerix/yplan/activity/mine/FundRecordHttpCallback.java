/*
 * Delivers a fund record request's result to the activity. On failure it posts 10002 and shows the
 * error as a toast. On success it extracts the message with GsonUtils, parses it into recordInfo,
 * and then posts 10001.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.FundRecordInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FundRecordHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FundRecordActivity activity;

    FundRecordHttpCallback(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.handlerHolder.sendEmptyMessage(10002);
        new Utils().Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        GsonUtils gsonUtils = new GsonUtils();
        String msg = gsonUtils.getMsg(result);
        // recordInfo is assigned before 10001 is posted, so the handler reads the newly parsed
        // data.
        activity.recordInfo = activity.gson.fromJson(msg, FundRecordInfo.class);
        activity.handlerHolder.sendEmptyMessage(10001);
    }
}
