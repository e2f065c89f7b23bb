/*
 * Consumes every long press by returning true, so no default long-click handling such as a context
 * menu runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class FeedBackLongPressBlocker implements View.OnLongClickListener {
    final FeedBackActivity activity;
    FeedBackLongPressBlocker(FeedBackActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        return true;
    }
}
