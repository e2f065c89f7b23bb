/*
 * Cancelling the password popup clears payPassword before closing it, so the confirm listener sees
 * an empty password until one is entered again.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

class PrivilegeRedeemCancelListener implements View.OnClickListener {
    final PrivilegeRedeemNewActivity activity;

    PrivilegeRedeemCancelListener(PrivilegeRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payPassword = "";
        activity.popupWindow.dismiss();
    }
}
