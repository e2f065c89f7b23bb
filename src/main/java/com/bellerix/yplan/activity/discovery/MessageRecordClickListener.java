/*
 * Opens MessageRecordActivity from the official announcement list when its view is tapped,
 * building the intent from the activity's stored context.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.MessageRecordActivity;

class MessageRecordClickListener implements View.OnClickListener {
    final OfficialAnnouncementActivity activity;

    MessageRecordClickListener(OfficialAnnouncementActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, MessageRecordActivity.class));
    }
}
