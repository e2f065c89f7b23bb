/*
 * Turns the result of an image upload request for DiscoveryFeedBackActivity into handler messages.
 * Success sends 10011, parses the reply into unloadResultInfo, and then sends 1, while an error or
 * a cancellation sends 10012.
 */
package com.bellerix.yplan.activity.discovery;

import android.util.Log;

import com.bellerix.yplan.model.ApplyUnloadResultInfo;

import org.xutils.common.Callback;

class UploadCallback implements Callback.CommonCallback<String> {
    final DiscoveryFeedBackActivity activity;

    UploadCallback(DiscoveryFeedBackActivity act) {
        activity = act;
    }

    /**
     * 10011 is sent before parsing. unloadResultInfo must be assigned before message 1 is sent,
     * because the handler reads it for that message.
     */
    @Override
    public void onSuccess(String s) {
        activity.handler.sendEmptyMessage(10011);
        activity.unloadResultInfo = activity.gson.fromJson(s, ApplyUnloadResultInfo.class);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        // A cancellation is logged, then sends the same 10012 as onError.
        Log.e("失败", cex.toString());
        activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onFinished() {
    }
}
