/*
 * Handles the string result of an xUtils request and reports through the handler of the activity
 * reached via the listener: 10002 on error or cancel, and 10001 on any success. A non-empty body
 * is then parsed with that activity's gson into payStatus before message 0 is sent, so the code-0
 * handling sees the new value.
 */
package com.bellerix.yplan.activity.web;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.PayPsdStatusInfo;

import org.xutils.common.Callback;

class PayPsdStatusCallback implements Callback.CommonCallback<String> {
    final IncomeWebJsListener listener;

    PayPsdStatusCallback(IncomeWebJsListener incomeWebJsListener) {
        this.listener = incomeWebJsListener;
    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {
        this.listener.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("\u5931\u8d25", cex.toString());
        this.listener.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        this.listener.activity.handler.sendEmptyMessage(10001);
        // An empty body sends only 10001 and leaves payStatus unchanged.
        if (!TextUtils.equals(result, "")) {
            this.listener.activity.payStatus = this.listener.activity.gson.fromJson(result, PayPsdStatusInfo.class);
            this.listener.activity.handler.sendEmptyMessage(0);
        }
    }
}
