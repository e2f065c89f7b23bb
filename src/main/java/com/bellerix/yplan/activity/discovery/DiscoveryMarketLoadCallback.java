package com.bellerix.yplan.activity.discovery;

import android.text.TextUtils;
import android.util.Log;

import org.xutils.common.Callback;

/**
 * 市场动态通过post获取webview之后的回调
 */
class DiscoveryMarketLoadCallback implements Callback.CommonCallback<String> {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketLoadCallback(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException error) {
        Log.e("失败", error.toString());
        activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        // 10011 goes out on every success, before the checks below.
        activity.handler.sendEmptyMessage(10011);
        // The result replaces callbackText only when callbackText is not "" (null passes too) and
        // the body is not the text "null"; otherwise message 0 is never sent.
        if (!TextUtils.equals(activity.callbackText, "") && !"null".equals(result)) {
            activity.callbackText = result;
            activity.handler.sendEmptyMessage(0);
        }
    }
}
