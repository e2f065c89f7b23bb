/*
 * Receives the cumulative net-income request for CumulativeincomeActivity and reports the outcome
 * only through handler messages and the activity's info field.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;

import com.bellerix.yplan.model.CumulativeInfo;

import org.xutils.common.Callback;

/**
 * Takes one page of the net-income list: status 0 stores it in info and sends 10001, any other
 * answer, an error or a cancel sends 10002.
 */
class LoadPageCallback implements Callback.CommonCallback<String> {
    final CumulativeincomeActivity activity;

    LoadPageCallback(CumulativeincomeActivity cumulativeincomeActivity) {
        this.activity = cumulativeincomeActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        // The empty check runs first, so getStatus is never called on an empty or null body; such
        // a body takes the 10002 path below.
        if (!TextUtils.isEmpty(result) && this.activity.gsonUtils.getStatus(result) == 0) {
            // info is set before 10001 is posted, so the handler reads the fresh page; the return
            // keeps a success from also posting 10002.
            this.activity.info = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), CumulativeInfo.class);
            this.activity.handlerHolder.sendEmptyMessage(10001);
            return;
        }
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }
}
