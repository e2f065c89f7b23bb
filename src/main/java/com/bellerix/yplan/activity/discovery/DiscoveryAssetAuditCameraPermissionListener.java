/*
 * Result listener for the camera request from DiscoveryAssetAuditCameraClickListener, which has
 * already set selectedIndex to 0 and closed the popup. A grant calls takePhoto on the activity, a
 * denial shows a toast, and never-ask-again passes the first permission to the permission util's
 * dialog.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class DiscoveryAssetAuditCameraPermissionListener implements NewPermissionUtil.RequestPermission {
    final DiscoveryAssetAuditCameraClickListener owner;

    DiscoveryAssetAuditCameraPermissionListener(DiscoveryAssetAuditCameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPermissionSuccess() {
        owner.activity.takePhoto();
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("相机权限请求失败", owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
