/*
 * Camera option of the content screen's popup: it records choice 0 in selectedIndex, requests
 * camera permission through a callback and closes the popup.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class ContentCameraClickListener implements View.OnClickListener {
  final DiscoveryContentActivity activity;

  ContentCameraClickListener(DiscoveryContentActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.selectedIndex = 0;
    this.activity.permissionUtil.launchCamera(new ContentCameraPermissionCallback(this));
    this.activity.popupWindow.dismiss();
  }
}
