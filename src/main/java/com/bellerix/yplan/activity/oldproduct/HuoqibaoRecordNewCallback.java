package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DayLoanNewRecordInfo;

import org.xutils.common.Callback;

/**
 * Handles record data for the activity. Message 10001 and recordList.h() run on every success,
 * before the body is checked.
 */
class HuoqibaoRecordNewCallback implements Callback.CommonCallback<String> {


    final HuoqibaoRecordNewActivity activity;

    HuoqibaoRecordNewCallback(HuoqibaoRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        activity.handlerHolder.sendEmptyMessage(10002);

    }
    @Override
    public void onSuccess(String json_data) {
        activity.handlerHolder.sendEmptyMessage(10001);
        activity.recordList.onRefreshComplete();
        // A blank or "null" body leaves recordInfo unchanged and sends no message 4.
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)) {
            activity.recordInfo = activity.gson.fromJson(json_data, DayLoanNewRecordInfo.class);
            activity.handlerHolder.sendEmptyMessage(4);
        }
    }
    @Override
    public void onCancelled(Callback.CancelledException arg0) {
        Log.e("失败", arg0.toString());
        activity.handlerHolder.sendEmptyMessage(10002);

    }
    @Override
    public void onFinished() {

    }
}
