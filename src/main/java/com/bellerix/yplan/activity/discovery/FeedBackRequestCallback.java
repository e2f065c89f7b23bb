/*
 * Forwards the outcome of a string request to the feedback activity's handler. Cancel and error
 * both post message 10012. Success posts 10011 and then, when the reply is usable, stores it in
 * callbackText and posts 0.
 */
package com.bellerix.yplan.activity.discovery;

import android.text.TextUtils;
import android.util.Log;

import org.xutils.common.Callback;

class FeedBackRequestCallback implements Callback.CommonCallback<String> {
    final DiscoveryFeedBackActivity activity;

    FeedBackRequestCallback(DiscoveryFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException exception) {
        Log.e("失败", exception.toString());
        activity.handler.sendEmptyMessage(10012);

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onFinished() {
    }

    @Override
     public void onSuccess(String result) {
        Log.e("成功", result);
        activity.handler.sendEmptyMessage(10011);
        // The reply is not stored when callbackText is currently empty or the reply is the literal
        // text "null". The first test reads the activity's previous value, not result.
        if (TextUtils.equals(activity.callbackText, "") || "null".equals(result)) {
            return;
        }
        // Written before message 0 is posted, so whatever handles 0 sees this reply.
        activity.callbackText = result;
        activity.handler.sendEmptyMessage(0);
    }
}
