/*
 * Routes a string request's result to the report activity's handler. Cancel and error post 10002.
 * Success posts 10001, then stores the reply and posts 0, unless callbackText is empty or the
 * reply is the text "null".
 */
package com.bellerix.yplan.activity.discovery;

import android.text.TextUtils;

import org.xutils.common.Callback;

class InfoReportRequestCallback implements Callback.CommonCallback<String> {
    final DiscoveryInfoReportActivity activity;

    InfoReportRequestCallback(DiscoveryInfoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException exception) {
        activity.handler.sendEmptyMessage(10002);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        activity.handler.sendEmptyMessage(10001);
        // The empty test reads the activity's prior callbackText, not result.
        if (TextUtils.equals(activity.callbackText, "") || "null".equals(result)) {
            return;
        }
        activity.callbackText = result;
        activity.handler.sendEmptyMessage(0);
    }
}
