package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * 从相册中选择
 */
class DiscoveryAssetAuditStorageClickListener implements View.OnClickListener {

    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditStorageClickListener(DiscoveryAssetAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex 1 marks the album path, and the camera path uses 0. The popup closes before
        // the permission result arrives.
        this.activity.selectedIndex = 1;
        activity.permissionUtil.externalStorage(new DiscoveryAssetAuditStoragePermissionListener(this));
        this.activity.popupWindow.dismiss();
    }
}
