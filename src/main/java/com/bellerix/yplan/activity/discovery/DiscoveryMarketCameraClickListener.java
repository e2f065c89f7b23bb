package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * Camera button of the photo popup: opens the camera, then closes the popup.
 */
class DiscoveryMarketCameraClickListener implements View.OnClickListener {

    final DiscoveryMarketActivity activity;

    DiscoveryMarketCameraClickListener(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //拍照上传
        activity.openCamera();
        activity.popupWindow.dismiss();
    }
}
