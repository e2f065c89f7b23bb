/*
 * Consumes every long press on the view it is attached to, so no other long-click handling runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * webview长按时间处理
 */
class DiscoveryAssetAuditLongClickListener implements View.OnLongClickListener {
    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditLongClickListener(DiscoveryAssetAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
