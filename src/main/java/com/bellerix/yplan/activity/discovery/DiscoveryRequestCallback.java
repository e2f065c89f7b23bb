/*
 * Request callback for the discovery content screen that turns xUtils results into handler
 * messages: an error or a cancellation sends LOAD_ERROR, and a success first sends cancel_LOADING.
 */
package com.bellerix.yplan.activity.discovery;

import android.text.TextUtils;
import android.util.Log;

import org.xutils.common.Callback;

class DiscoveryRequestCallback implements Callback.CommonCallback<String> {
    final DiscoveryContentActivity activity;

    DiscoveryRequestCallback(DiscoveryContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.LOAD_ERROR);

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.cancel_LOADING);
        // Goes on only when the activity's current callbackText is not "" (null passes) and the
        // response body is not the text "null". The result is stored before message 0 is sent, so
        // the handler sees the new text.
        if (!TextUtils.equals(activity.callbackText, "") && !"null".equals(result)) {
            activity.callbackText = result;
            activity.messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException exception) {
        Log.e("失败", exception.toString());
        activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.LOAD_ERROR);
    }
}
