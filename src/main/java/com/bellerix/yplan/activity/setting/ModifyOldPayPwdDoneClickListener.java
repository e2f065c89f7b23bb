/*
 * Handles the confirm button of the failure popup: it closes the popup, then picks the next screen
 * from how this activity was opened. When opened from a push, pushType "1" opens a web page, "2"
 * the main screen and "3" a message record. When not opened from a push, it goes to the main
 * screen. The activity finishes once the next screen starts.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;

class ModifyOldPayPwdDoneClickListener implements View.OnClickListener {
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdDoneClickListener(ModifyOldPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.failPopup.dismiss();
        Intent intent;
        if (activity.fromPush) {
            // The constant comes first in each equals check, so a null pushType falls through to
            // the final else instead of throwing.
            if ("1".equals(activity.pushType)) {
                intent = new Intent(activity.context, HomeWebViewActivity.class);
                intent.putExtra("urlString", activity.url);
                intent.putExtra("title", activity.title);
                intent.putExtra("from", "isPush");
            } else if ("2".equals(activity.pushType)) {
                intent = new Intent(activity.context, MainActivity.class);
            } else if ("3".equals(activity.pushType)) {
                intent = new Intent(activity.context, MessageRecordInfoActivity.class);
                // For type 3 the url field is passed on as the record id.
                intent.putExtra("id", activity.url);
            } else {
                // Any other push type stops here: the popup is closed, but no screen starts and
                // this activity stays open.
                return;
            }
        } else {
            intent = new Intent(activity.context, MainActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
