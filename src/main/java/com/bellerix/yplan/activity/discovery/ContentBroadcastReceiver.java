/*
 * Listens for the discovery broadcast and acts on its integer "covery" extra. Value 1 opens a
 * share dialog, 2 posts ActionEvent 10 on the default EventBus and closes the content activity,
 * and 3 opens the activity's chooser window. Any other value, including a missing extra that
 * defaults to 0, does nothing.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;

class ContentBroadcastReceiver extends BroadcastReceiver {
  final DiscoveryContentActivity activity;

  ContentBroadcastReceiver(DiscoveryContentActivity activity) {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(ConstUtil.DISCOVERY)) {
      int type = intent.getIntExtra("covery", 0);
      if (type == 1) {
        // Type 1 stores the shared fields and opens the share dialog with them.
        this.activity.receivedTitle = intent.getStringExtra("title");
        this.activity.receivedImgUrl = intent.getStringExtra("img_url");
        this.activity.receivedUrl = intent.getStringExtra("url");
        this.activity.receivedContext = intent.getStringExtra("context");
        // The dialog gets the values just stored on the activity, so they stay readable there
        // after the dialog opens.
        new ShareDialog(this.activity, this.activity.receivedTitle, this.activity.receivedImgUrl,
            this.activity.receivedUrl, this.activity.receivedContext).show();
      }

      // This is a separate if rather than an else-if, but the type values exclude each other, so
      // at most one branch runs per intent.
      if (type == 2) {
        EventBus.getDefault().post(new ActionEvent(10));
        this.activity.finish();
      } else if (type == 3) {
        this.activity.showChooseWindow();
      }
    }

  }
}
