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
    public void onError(Throwable arg0, boolean arg1) {
        activity.messageHandler.sendEmptyMessage(10002);

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String arg0) {
        activity.messageHandler.sendEmptyMessage(10001);
        if (!TextUtils.equals(activity.callbackText, "") && !"null".equals(arg0)) {
            activity.callbackText = arg0;
            activity.messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0) {
        Log.e("失败", arg0.toString());
        activity.messageHandler.sendEmptyMessage(10002);
    }
}
