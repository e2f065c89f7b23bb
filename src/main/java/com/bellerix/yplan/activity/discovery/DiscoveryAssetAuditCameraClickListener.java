package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * 从相机中选择
 */
class DiscoveryAssetAuditCameraClickListener implements View.OnClickListener {

    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditCameraClickListener(DiscoveryAssetAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex 0 marks the camera path, and the album path uses 1. The popup closes without
        // waiting for the permission result.
        this.activity.selectedIndex = 0;
        this.activity.permissionUtil.launchCamera(new DiscoveryAssetAuditCameraPermissionListener(this));
        this.activity.popupWindow.dismiss();
    }
}
