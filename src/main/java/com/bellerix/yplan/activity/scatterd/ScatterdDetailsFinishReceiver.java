/*
 * Closes the details activity on every broadcast it receives, ignoring the intent's action and
 * extras; which broadcasts arrive depends on how it is registered.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScatterdDetailsFinishReceiver extends BroadcastReceiver {
    final ScatterdDetailsActivity activity;

    ScatterdDetailsFinishReceiver(ScatterdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
