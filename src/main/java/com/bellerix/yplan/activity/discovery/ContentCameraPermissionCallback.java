/*
 * Receives the camera permission outcome for the content screen and acts on the activity it
 * reaches through the click listener. Success starts takePhoto, a plain denial shows a toast, and
 * a never-ask-again denial shows the permission util's dialog.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class ContentCameraPermissionCallback implements NewPermissionUtil.RequestPermission {
    final ContentCameraClickListener clickListener;
    ContentCameraPermissionCallback(ContentCameraClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onRequestPermissionSuccess() {
        this.clickListener.activity.takePhoto();
    }

    public void onRequestPermissionFailure(List<String> permissions) {
        (new Utils()).Toast("相机权限请求失败", this.clickListener.activity);
    }

    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission is passed to the dialog, so an empty list would throw
        // here.
        this.clickListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
