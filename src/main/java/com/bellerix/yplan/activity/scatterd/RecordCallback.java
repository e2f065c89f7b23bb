/*
 * Receives records for ScatteredRecordActivity, parses the message part into scatterRecord and
 * posts message 0 to the activity's handler. A failure posts LOAN_DATA_ERROR instead, so all
 * further screen updates happen in that handler.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterRecord;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RecordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredRecordActivity activity;

    RecordCallback(ScatteredRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.handlerHolder.sendEmptyMessage(ScatteredRecordActivity.LOAN_DATA_ERROR);
    }

    @Override
    public void onHandleSuccess(String result) {
        // The field is written before the message is posted, so the handler reads the new data.
        activity.scatterRecord = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterRecord.class);
        activity.handlerHolder.sendEmptyMessage(0);
    }
}
