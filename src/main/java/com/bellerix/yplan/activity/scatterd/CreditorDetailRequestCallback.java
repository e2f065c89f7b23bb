/*
 * Turns the creditor detail request outcome into handler messages on the activity: 10002 for a
 * cancel or an error, 10001 for any success, then 0 once a detail object has been parsed.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.CreditorInfoDetailInfo;

import org.xutils.common.Callback;

class CreditorDetailRequestCallback implements Callback.CommonCallback<String> {
    final CreditorInfoDetailActivity activity;
    CreditorDetailRequestCallback(CreditorInfoDetailActivity activity) { this.activity = activity; }
    @Override public void onCancelled(Callback.CancelledException ex) { Log.e("失败", ex.toString()); activity.handlerHolder.sendEmptyMessage(10002); }
    @Override public void onError(Throwable ex, boolean isOnCallback) { activity.handlerHolder.sendEmptyMessage(10002); }
    @Override public void onFinished() { }
    @Override public void onSuccess(String result) {
        activity.handlerHolder.sendEmptyMessage(10001);
        // An empty or literal "null" body has already sent 10001 above, but it skips parsing and
        // message 0, so info keeps its previous value.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            activity.info = activity.gson.fromJson(result, CreditorInfoDetailInfo.class);
            activity.handlerHolder.sendEmptyMessage(0);
        }
    }
}
