/*
 * Handles the reply to BankCenterActivity's unload request by parsing the body into
 * activity.unloadResult. The outcome becomes a handler message: 5 when the status is "1", 6 for
 * any other status, and 10002 on error or cancel.
 */
package com.bellerix.yplan.activity.bankcard;

import android.util.Log;

import com.bellerix.yplan.model.ApplyUnloadResultInfo;

import org.xutils.common.Callback;

class BankCenterApplyCallback implements Callback.CommonCallback<String> {
    final BankCenterActivity activity;

    BankCenterApplyCallback(BankCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("成功", result);
        // 10001 is sent before parsing on every success.
        activity.handler.sendEmptyMessage(10001);
        activity.unloadResult = activity.gson.fromJson(result, ApplyUnloadResultInfo.class);
        // Gson returns null for an empty body, and that case ends here with neither 5 nor 6.
        if (activity.unloadResult == null) {
            return;
        }
        // The status is compared as a string, so "01" or " 1" falls through to 6.
        if ("1".equals(activity.unloadResult.getStatus())) {
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A transport error closes the loading dialog and says so, as a cancel does.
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
