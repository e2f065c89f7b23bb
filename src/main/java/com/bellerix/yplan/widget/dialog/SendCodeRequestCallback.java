/*
 * xUtils callback for the send-code request. Cancellation and errors both report onRequestFailed.
 * On success it parses the JSON into ResponseMessage, stores it in owner.response and picks one
 * outcome: the limit dialog, code sent, or a server message.
 */
package com.bellerix.yplan.widget.dialog;

import android.util.Log;

import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class SendCodeRequestCallback implements Callback.CommonCallback<String> {
    final BankCardUnbindDialog owner;
    final BankCardUnbindDialog.VerifyCodeCallback listener;

    SendCodeRequestCallback(BankCardUnbindDialog owner, BankCardUnbindDialog.VerifyCodeCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Only cancellation is logged before the failure is reported; onError reports without
        // logging.
        Log.e("失败", cex.toString());
        listener.onRequestFailed();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        listener.onRequestFailed();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        owner.response = owner.gson.fromJson(result, ResponseMessage.class);
        // The tan flag is checked before status, so the limit dialog wins even when status is 1;
        // "1".equals also handles a null tan.
        if ("1".equals(owner.response.getTan())) {
            // DialCallListener receives this callback so it can reach the dialog's context for the
            // call.
            SmsLimitDialog limitDialog = new SmsLimitDialog(owner.context, new DialCallListener(this));
            limitDialog.show();
            // The unbind dialog is dismissed after the limit dialog is shown, so its onStop
            // cancels the countdown.
            owner.dismiss();
        } else if (owner.response.getStatus() == 1) {
            listener.onCodeSent(owner.response.getMsg());
        } else {
            listener.onMessage(owner.response.getMsg());
        }
    }
}
