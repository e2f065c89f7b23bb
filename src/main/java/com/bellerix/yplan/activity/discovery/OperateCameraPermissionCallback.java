/*
 * Result listener for a camera request made through OperateCameraClickListener; it reaches the
 * activity through that owner. A grant calls openCamera, a plain denial shows a toast, and
 * never-ask-again passes the first denied permission to showFailureWithAskNeverAgainDialog.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class OperateCameraPermissionCallback implements NewPermissionUtil.RequestPermission {
    final OperateCameraClickListener owner;

    OperateCameraPermissionCallback(OperateCameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPermissionSuccess() {
        owner.activity.openCamera();
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("相机权限请求失败", owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Expects at least one permission in the list; only the first is shown.
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
