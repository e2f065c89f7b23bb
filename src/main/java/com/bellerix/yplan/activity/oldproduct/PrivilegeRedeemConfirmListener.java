/*
 * Confirms a redeem from the password popup. A non-empty payPassword submits and closes the popup,
 * while an empty one keeps it open and shows an error toast.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

class PrivilegeRedeemConfirmListener implements View.OnClickListener {
    final PrivilegeRedeemNewActivity activity;

    PrivilegeRedeemConfirmListener(PrivilegeRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(activity.payPassword)){
            activity.submitRedeem();
            activity.popupWindow.dismiss();
        }else {
            activity.utils.Toast("交易密码错误",activity);
        }
    }
}
