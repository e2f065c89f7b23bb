/*
 * Closes the activity's popupWindow without opening the album or the camera.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * 取消点击
 */
class DiscoveryMarketDismissClickListener implements View.OnClickListener {

    final DiscoveryMarketActivity activity;

    DiscoveryMarketDismissClickListener(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
