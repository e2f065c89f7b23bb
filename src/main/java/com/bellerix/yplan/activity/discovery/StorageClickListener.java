/*
 * Handles the album choice in the photo popup: it records selectedIndex 1, requests
 * external-storage permission with a StoragePermissionCallback, and closes the popup without
 * waiting for the result.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class StorageClickListener implements View.OnClickListener {
    final DiscoveryFeedBackActivity activity;

    StorageClickListener(DiscoveryFeedBackActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedIndex = 1;
        this.activity.permissionUtil.externalStorage(new StoragePermissionCallback(this));
        this.activity.popupWindow.dismiss();
    }
}
