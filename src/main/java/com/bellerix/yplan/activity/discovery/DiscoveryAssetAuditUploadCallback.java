/*
 * Turns the xUtils upload result into handler messages for DiscoveryAssetAuditActivity. On success
 * it sends 10011, stores the Gson-parsed body in resultInfo and sends 1. Error and cancellation
 * both send 10012, and onFinished sends nothing.
 */
package com.bellerix.yplan.activity.discovery;

import android.util.Log;

import com.bellerix.yplan.model.ApplyUnloadResultInfo;

import org.xutils.common.Callback;

/**
 * 实地审核web接口回调
 */
class DiscoveryAssetAuditUploadCallback implements Callback.CommonCallback<String> {

    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditUploadCallback(DiscoveryAssetAuditActivity activity) {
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
        activity.handler.sendEmptyMessage(10011);
        // If parsing throws, 10011 has already gone out but 1 is never sent.
        activity.resultInfo = activity.gson.fromJson(result, ApplyUnloadResultInfo.class);
        activity.handler.sendEmptyMessage(1);
    }
}
