/*
 * Click listener that closes the announcement activity by calling finish() on it.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final OfficialAnnouncementActivity activity;

    FinishOnClickListener(OfficialAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
