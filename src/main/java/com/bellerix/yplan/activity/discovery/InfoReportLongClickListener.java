/*
 * Returns true from every long press, consuming it so no default long-press handling of the view
 * runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class InfoReportLongClickListener implements View.OnLongClickListener {
    final DiscoveryInfoReportActivity activity;

    InfoReportLongClickListener(DiscoveryInfoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
