package com.bellerix.yplan.activity.mine;

import android.view.View;

/**
 * Click handler that finishes the push message list activity, closing the screen.
 */
class PushMessageBackClickListener implements View.OnClickListener {
    final PushMessageListActivity activity;

    PushMessageBackClickListener(PushMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
