/*
 * Handles the record-details request for this record screen. A usable body sends 10001, is logged,
 * is parsed into DingcunRecordNewInfo with the activity's Gson and stored as recordInfo, and then
 * 0 is sent. Errors and cancellations send 10002, and onFinished does nothing.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunRecordNewInfo;

import org.xutils.common.Callback;

class XinshouRecordInfoCallback implements Callback.CommonCallback<String> {
    final XinshouRecordInfoNewActivity activity;

    XinshouRecordInfoCallback(XinshouRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Empty or literal "null" bodies are handled like a failed request, and recordInfo keeps
        // its previous value.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            this.activity.handler.sendEmptyMessage(10001);
            // The raw body is logged before parsing, so it appears in the log even when parsing
            // fails.
            Log.e("YDZB_PRIVILEGE_INFO", result);
            this.activity.recordInfo = this.activity.gson.fromJson(result, DingcunRecordNewInfo.class);
            // 0 follows the recordInfo assignment; if parsing throws, only the earlier 10001 has
            // been sent.
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.handler.sendEmptyMessage(10002);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        this.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
