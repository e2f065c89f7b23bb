/*
 * Consumes every long press on its view by returning true, so no default long-press behaviour of
 * that view runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class FeedBackLongClickListener implements View.OnLongClickListener {
    final DiscoveryFeedBackActivity activity;

    FeedBackLongClickListener(DiscoveryFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
