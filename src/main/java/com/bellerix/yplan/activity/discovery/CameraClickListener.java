/*
 * Handles the camera choice in the photo popup: it records selectedIndex 0 (StorageClickListener
 * records 1), requests camera permission with a CameraPermissionCallback, and closes the popup
 * without waiting for the result.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final DiscoveryFeedBackActivity activity;

    CameraClickListener(DiscoveryFeedBackActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedIndex = 0;
        this.activity.permissionUtil.launchCamera(new CameraPermissionCallback(this));
        this.activity.popupWindow.dismiss();
    }
}
