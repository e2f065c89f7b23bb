/*
 * SmsLimitDialog callback used when the server reports an SMS limit. Cancel does nothing; confirm
 * starts ACTION_CALL to a fixed number through the bank card dialog's context, which it reaches
 * via owner.owner. ACTION_CALL needs the CALL_PHONE permission.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Intent;
import android.net.Uri;

class DialCallListener implements SmsLimitDialog.SmsLimitCallback {
    final SendCodeRequestCallback owner;

    DialCallListener(SendCodeRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void cancel_dialog() {
    }

    @Override
    public void sure() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        owner.owner.context.startActivity(intent);
    }
}
