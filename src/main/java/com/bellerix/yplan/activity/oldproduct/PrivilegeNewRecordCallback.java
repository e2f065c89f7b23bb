/*
 * Receives the privilege record response for PrivilegeNewRecordeActivity. It parses a usable body
 * into activity.recordInfo as PrivilegeNewRecordInfo and then sends message 4. An error or a
 * cancellation sends 10002 instead.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.PrivilegeNewRecordInfo;

import org.xutils.common.Callback;

/**
 * Record response handler. Message 10001 and recyclerView.onRefreshComplete() run on every success, before the
 * body check.
 */
class PrivilegeNewRecordCallback implements Callback.CommonCallback<String> {


    final PrivilegeNewRecordeActivity activity;

    PrivilegeNewRecordCallback(PrivilegeNewRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);

    }

    @Override
    public void onSuccess(String json_data) {
        activity.handlerHolder.sendEmptyMessage(10001);
        activity.recyclerView.onRefreshComplete();
        // An empty or "null" body sends neither 4 nor 10002, so the earlier recordInfo is kept.
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)) {
            // If Gson throws on malformed JSON, refresh has already stopped and 10001 was sent,
            // but message 4 is skipped.
            activity.recordInfo = activity.gson.fromJson(json_data, PrivilegeNewRecordInfo.class);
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
