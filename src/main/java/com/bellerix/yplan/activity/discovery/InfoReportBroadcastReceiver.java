/*
 * Listens for ConstUtil.DISCOVERY broadcasts on behalf of the report activity. An int extra
 * "covery" of 1 copies the title, image URL, URL and context strings onto the activity, and 2
 * finishes it. Any other value or action is ignored.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;

class InfoReportBroadcastReceiver extends BroadcastReceiver {

    final DiscoveryInfoReportActivity activity;

    InfoReportBroadcastReceiver(DiscoveryInfoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.DISCOVERY)) {
            // A missing extra defaults to 0, which matches neither branch.
            int state = intent.getIntExtra("covery", 0);
            if (state == 1) {
                activity.receivedTitle = intent.getStringExtra("title");
                activity.receivedImgUrl = intent.getStringExtra("img_url");
                activity.receivedUrl = intent.getStringExtra("url");
                activity.receivedContext = intent.getStringExtra("context");
            }
            if (state == 2) {
                activity.finish();
            }
        }
    }
}
