/*
 * Turns the xUtils upload result into handler messages for DiscoveryOperateActivity. On success it
 * sends 10011, stores the Gson-parsed body in unloadResultInfo and sends 1. Error and cancellation
 * both send 10012, and onFinished sends nothing.
 */
package com.bellerix.yplan.activity.discovery;

import android.util.Log;

import com.bellerix.yplan.model.ApplyUnloadResultInfo;

import org.xutils.common.Callback;

/**
 * 运营相关接口回调
 */
class DiscoveryOperateUploadCallback implements Callback.CommonCallback<String> {

    final DiscoveryOperateActivity activity;

    DiscoveryOperateUploadCallback(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException error) {
        Log.e("失败", error.toString());
        this.activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {
        this.activity.handler.sendEmptyMessage(10012);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.activity.handler.sendEmptyMessage(10011);
        this.activity.unloadResultInfo = this.activity.gson.fromJson(result, ApplyUnloadResultInfo.class);

        // Sent only after unloadResultInfo is assigned, so the handler reads the new result; a
        // parse exception skips it.
        this.activity.handler.sendEmptyMessage(1);
    }
}
