/*
 * Closes the activity's shared popupWindow and does nothing else. It leaves selectedIndex alone
 * and requests no permission.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * 取消点击
 */
class DiscoveryAssetAuditDismissClickListener implements View.OnClickListener {

    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditDismissClickListener(DiscoveryAssetAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.popupWindow.dismiss();
    }
}
