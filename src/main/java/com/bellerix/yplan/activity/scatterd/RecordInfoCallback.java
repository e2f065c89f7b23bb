/*
 * Parses record details into ScatteredRecordInfoActivity.recordInfo and posts message 0 so the
 * activity's handler updates the screen. A failure only shows a toast: no handler message is sent,
 * and recordInfo keeps its earlier value.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterRecordInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RecordInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredRecordInfoActivity activity;

    RecordInfoCallback(ScatteredRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.recordInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterRecordInfo.class);
        activity.handlerHolder.sendEmptyMessage(0);
    }
}
