/*
 * Consumes every long press on the view it is set on by returning true, so the view's default
 * long-press handling never runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    final OfficialAnnouncementDetailsActivity activity;

    LongClickConsumer(OfficialAnnouncementDetailsActivity act) {
        activity = act;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
