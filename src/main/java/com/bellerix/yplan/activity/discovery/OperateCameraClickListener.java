/*
 * Camera option of the operate screen's popup: it sets selectedIndex to 0, requests camera
 * permission with an OperateCameraPermissionCallback, and dismisses the popup.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class OperateCameraClickListener implements View.OnClickListener {
    final DiscoveryOperateActivity activity;
    OperateCameraClickListener(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.selectedIndex = 0;
        this.activity.permissionUtil.launchCamera(new OperateCameraPermissionCallback(this));
        this.activity.popupWindow.dismiss();
    }
}
