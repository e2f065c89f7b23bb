/*
 * Permission callbacks for calling the customer service number returned by the SMS code request.
 * The route RegisterCodeCallback, then CallConfirmListener, then this listener supplies both the
 * activity and the number.
 */
package com.bellerix.yplan.activity.login;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class CustomerServiceCallPermissionListener implements NewPermissionUtil.RequestPermission {
    final CallConfirmListener confirmListener;

    CustomerServiceCallPermissionListener(CallConfirmListener callConfirmListener) {
        this.confirmListener = callConfirmListener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // The number from getCustomer_service() is appended to "tel:" as it stands, with no check
        // or formatting.
        this.confirmListener.codeCallback.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.confirmListener.message.getCustomer_service())));
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        // Denial shows a toast on the register screen.
        new Utils().Toast("拨打电话权限请求失败", this.confirmListener.codeCallback.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // Uses the register activity's permission helper with the first denied permission.
        this.confirmListener.codeCallback.activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }
}
