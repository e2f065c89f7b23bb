/*
 * Receives the record response for HuoqibaoRecordNewActivity. It parses a usable body into
 * activity.recordInfo as DayLoanNewRecordInfo and then sends message 4. An error or a cancellation
 * sends 10002 instead.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DayLoanNewRecordInfo;

import org.xutils.common.Callback;

/**
 * Handles record data for the activity. Message 10001 and recordList.onRefreshComplete() run on every success,
 * before the body is checked.
 */
class HuoqibaoRecordNewCallback implements Callback.CommonCallback<String> {


    final HuoqibaoRecordNewActivity activity;

    HuoqibaoRecordNewCallback(HuoqibaoRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);

    }
    @Override
    public void onSuccess(String json_data) {
        activity.handlerHolder.sendEmptyMessage(10001);
        activity.recordList.onRefreshComplete();
        // An empty or "null" body sends neither 4 nor 10002. The old recordInfo stays, and refresh
        // has already stopped.
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)) {
            // Malformed JSON makes Gson throw at this point, so message 4 is skipped even though
            // 10001 was sent.
            activity.recordInfo = activity.gson.fromJson(json_data, DayLoanNewRecordInfo.class);
            activity.handlerHolder.sendEmptyMessage(4);
        }
    }
    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);

    }
    @Override
    public void onFinished() {

    }
}
