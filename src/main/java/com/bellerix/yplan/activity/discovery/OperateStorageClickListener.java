/*
 * Album option of the operate screen's popup: it sets selectedIndex to 1, requests external
 * storage permission through an OperateStoragePermissionCallback, then dismisses the popup.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class OperateStorageClickListener implements View.OnClickListener {
    final DiscoveryOperateActivity activity;
    OperateStorageClickListener(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.selectedIndex = 1;
        this.activity.permissionUtil.externalStorage(new OperateStoragePermissionCallback(this));
        this.activity.popupWindow.dismiss();

    }
}
