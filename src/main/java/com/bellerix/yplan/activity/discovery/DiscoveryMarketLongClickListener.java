/*
 * Consumes every long press on the view it is attached to, so nothing else reacts to it.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * webview长按时间处理
 */
class DiscoveryMarketLongClickListener implements View.OnLongClickListener {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketLongClickListener(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
