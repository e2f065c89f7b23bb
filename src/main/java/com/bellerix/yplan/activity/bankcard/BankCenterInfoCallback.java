/*
 * Handles the bank-center data reply for BankCenterActivity. A non-empty body is parsed into
 * activity.bankCenterInfo and external-storage permission is then requested; message 0 is sent
 * only from BankCenterPermissionCallback once the permission is granted.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;

import com.bellerix.yplan.model.BankCenterInfo;

import org.xutils.common.Callback;

class BankCenterInfoCallback implements Callback.CommonCallback<String> {
    final BankCenterActivity activity;

    BankCenterInfoCallback(BankCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handler.sendEmptyMessage(10001);
        // An empty body or the text "null" skips both parsing and the permission request, so
        // message 0 never follows.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {

            activity.bankCenterInfo = activity.gson.fromJson(result, BankCenterInfo.class);
            activity.permissionUtil.externalStorage(new BankCenterPermissionCallback(this));
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
