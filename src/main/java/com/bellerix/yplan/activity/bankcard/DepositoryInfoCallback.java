/*
 * Turns the depository settings request's outcome into empty messages for the activity's handler.
 * On success, a non-empty body is parsed with the activity's Gson into settingInfo and message 0
 * follows. Error and cancellation both post 10002. onFinished posts 10001 again, so a successful
 * request sends that message twice.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;

import com.bellerix.yplan.model.DepositorySettingInfo;

import org.xutils.common.Callback;

class DepositoryInfoCallback implements Callback.CommonCallback<String> {
    final DepositorySettingActivity activity;

    DepositoryInfoCallback(DepositorySettingActivity depositorySettingActivity) {
        this.activity = depositorySettingActivity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.handlerHolder.sendEmptyMessage(10001);
        // An empty body leaves settingInfo as it was and sends no message 0. TextUtils.equals
        // counts null as different from "", so null passes this test.
        if (!TextUtils.equals(result, "")) {
            // settingInfo is assigned before message 0 is posted, so the handler sees the new
            // value.
            this.activity.settingInfo = this.activity.gson.fromJson(result, DepositorySettingInfo.class);
            this.activity.handlerHolder.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
        // onFinished runs after the other callbacks, success included, so it only dismisses the
        // loading dialog.
        this.activity.handlerHolder.sendEmptyMessage(10001);
    }
}
