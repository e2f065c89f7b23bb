/*
 * Confirm handler for SmsLimitDialog, built by RegisterCodeCallback with the parsed response.
 * Confirming starts a call-permission request whose listener dials the customer service number
 * carried in that response.
 */
package com.bellerix.yplan.activity.login;

import android.annotation.SuppressLint;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.widget.dialog.SmsLimitDialog;

class CallConfirmListener implements SmsLimitDialog.SmsLimitCallback {
    final RegisterCodeCallback codeCallback;

    final ResponseMessage message;

    /**
     * Closing the dialog this way does nothing, so the countdown is not started either.
     */
    @Override
    public void cancel_dialog() {
    }

    CallConfirmListener(RegisterCodeCallback registerCodeCallback, ResponseMessage responseMessage) {
        this.codeCallback = registerCodeCallback;
        this.message = responseMessage;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void sure() {
        // Passes itself so the permission listener can reach both the activity and the response
        // message.
        this.codeCallback.activity.permissionUtil.callPhone(new CustomerServiceCallPermissionListener(this));
    }
}
