/*
 * Confirm handler for the contact dialog. Confirming starts the call-permission request, and
 * ContactUsCallPermissionListener receives the result. Cancelling does nothing.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.widget.dialog.ContactDialog;

class ContactUsCallConfirmListener implements ContactDialog.ContactListener {
    final ContactUsActivity activity;

    ContactUsCallConfirmListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sure() {
        //拨打电话
        activity.permissionUtil.callPhone(new ContactUsCallPermissionListener(this));
    }

    @Override
    public void cancel_dialog() {
    }
}
