/*
 * Receives the camera permission outcome for the activity behind a CameraClickListener. A plain
 * denial shows a toast, and a permanent denial shows the never-ask-again dialog for only the first
 * permission in the list. A grant opens the camera.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class CameraPermissionCallback implements NewPermissionUtil.RequestPermission {
    final CameraClickListener owner;

    CameraPermissionCallback(CameraClickListener listener) {
        owner = listener;
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("相机权限请求失败", owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }

    @Override
    public void onRequestPermissionSuccess() {
        owner.activity.openCamera();
    }
}
