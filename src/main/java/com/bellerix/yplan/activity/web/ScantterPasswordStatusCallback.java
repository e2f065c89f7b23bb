/*
 * Handles the reply to the pay-password status request. On success it sends 10001, then for a
 * non-empty body it parses the JSON with the activity's Gson into payPsdStatus and sends message
 * 0. Errors and cancellation both send 10002.
 */
package com.bellerix.yplan.activity.web;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.PayPsdStatusInfo;

import org.xutils.common.Callback;

class ScantterPasswordStatusCallback implements Callback.CommonCallback<String>{
    final ScantterMultipleJsListener listener;

    ScantterPasswordStatusCallback(ScantterMultipleJsListener listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        listener.scantterMultipleActivity.handlerHolder.sendEmptyMessage(10001);
        // An empty body sends only 10001 and leaves payPsdStatus as it was.
        if (!TextUtils.equals(s, "")) {
            listener.scantterMultipleActivity.payPsdStatus = listener.scantterMultipleActivity.gson.fromJson(s, PayPsdStatusInfo.class);
            listener.scantterMultipleActivity.handlerHolder.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        listener.scantterMultipleActivity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        // Cancellation also logs the exception text before sending 10002.
        Log.e("失败",e.toString());
        listener.scantterMultipleActivity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
