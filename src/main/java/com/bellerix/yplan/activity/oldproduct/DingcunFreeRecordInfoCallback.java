/*
 * Parses the string response into activity.info as a DingcunFreeRecordInfo, then asks
 * activity.callback to redraw the screen from it.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;

import com.bellerix.yplan.model.DingcunFreeRecordInfo;

import org.xutils.common.Callback;

class DingcunFreeRecordInfoCallback implements Callback.CommonCallback<String> {


    final DingcunFreeRecordInfoNewActivity activity;

    DingcunFreeRecordInfoCallback(DingcunFreeRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String json_data) {
        // An empty or "null" body, an error or a cancellation leaves info unchanged and triggers
        // no reload.
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)) {
            activity.info = activity.gson.fromJson(json_data, DingcunFreeRecordInfo.class);
            // reload must come after the assignment, because the LoadCallback in this package
            // reads every displayed value from activity.info.
            activity.callback.reload();
        }
    }

}
