/*
 * Album option of the content screen's popup: it records choice 1 in selectedIndex, requests
 * external storage permission through the matching callback, then closes the popup.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class ContentStorageClickListener implements View.OnClickListener {
    final DiscoveryContentActivity activity;
    ContentStorageClickListener(DiscoveryContentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.selectedIndex = 1;
        this.activity.permissionUtil.externalStorage(new ContentStoragePermissionCallback(this));
        this.activity.popupWindow.dismiss();

    }
}
