/*
 * Handles the pay-password status reply requested by BankCenterNewJsHandler.setPassword and
 * reaches the activity through that handler's activity field. A non-empty body is parsed into
 * payPsdStatus and message 0 follows; errors and cancels send 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;

import com.bellerix.yplan.model.PayPsdStatusInfo;

import org.xutils.common.Callback;

class PayPsdStatusCallback implements Callback.CommonCallback<String> {
    final BankCenterNewJsHandler jsHandler;

    PayPsdStatusCallback(BankCenterNewJsHandler jsHandler) {
        this.jsHandler = jsHandler;
    }

    @Override
    public void onSuccess(String result) {
        jsHandler.activity.handler.sendEmptyMessage(10001);
        // Only the empty body is screened out. The text "null" parses to a null payPsdStatus, and
        // 0 is still sent.
        if (!TextUtils.equals(result, "")) {
            jsHandler.activity.payPsdStatus = jsHandler.activity.gson.fromJson(result, PayPsdStatusInfo.class);
            jsHandler.activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        jsHandler.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        jsHandler.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
