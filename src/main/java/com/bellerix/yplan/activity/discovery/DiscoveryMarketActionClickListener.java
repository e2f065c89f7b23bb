package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * 确定点击
 */
class DiscoveryMarketActionClickListener implements View.OnClickListener {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketActionClickListener(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirm button: refreshes the content first, then closes the popup.
     */
    @Override
    public void onClick(View v) {
        activity.refreshContent();
        activity.popupWindow.dismiss();
    }
}
