/*
 * Handles a request whose reply is parsed as an ApplyUnloadResultInfo. Cancel and error post 10012
 * to the market activity's handler. Success posts 10011, stores the parsed result on the activity,
 * then posts 1 so the handler reports it.
 */
package com.bellerix.yplan.activity.discovery;

import android.util.Log;

import com.bellerix.yplan.model.ApplyUnloadResultInfo;

import org.xutils.common.Callback;

class MarketRequestCallback implements Callback.CommonCallback<String> {
    final DiscoveryMarketActivity activity;

    MarketRequestCallback(DiscoveryMarketActivity activity) {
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
        activity.handler.sendEmptyMessage(10011);
        // Stored before message 1 is posted, since that case reads unloadResultInfo from the
        // activity.
        activity.unloadResultInfo = activity.gson.fromJson(result, ApplyUnloadResultInfo.class);
        activity.handler.sendEmptyMessage(1);
    }

}
