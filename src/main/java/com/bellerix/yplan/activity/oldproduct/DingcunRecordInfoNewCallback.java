/*
 * Turns the string body of an xUtils request into a DingcunRecordNewInfo on the activity and
 * reports the outcome to the activity's handler as empty messages. A usable body sends 10001, is
 * parsed with the activity's shared Gson, and then sends 0. Every other outcome, including an
 * error or a cancellation, sends 10002, and onFinished adds nothing.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunRecordNewInfo;

import org.xutils.common.Callback;

class DingcunRecordInfoNewCallback implements Callback.CommonCallback<String> {
    final DingcunRecordInfoNewActivity activity;

    DingcunRecordInfoNewCallback(DingcunRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Bodies that are empty or the literal "null" are handled like a failed request, and
        // recordInfo keeps its previous value.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            this.activity.handlerHolder.sendEmptyMessage(10001);
            // If Gson throws on malformed JSON here, 10001 has already gone out but 0 is never
            // sent.
            this.activity.recordInfo = this.activity.gson.fromJson(result, DingcunRecordNewInfo.class);
            this.activity.handlerHolder.sendEmptyMessage(0);
        } else {
            this.activity.handlerHolder.sendEmptyMessage(10002);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
