/*
 * Handles the choice in DingcunRecordInfoNewActivity's expire-mode dialog: it sends the chosen
 * mode code to the activity, records it in selectedMode and closes the dialog.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class DingcunRecordInfoNewTwoOptionExpireListener implements OnOperItemClickL {
    final DingcunRecordInfoNewActivity activity;

    DingcunRecordInfoNewTwoOptionExpireListener(DingcunRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Two-item dialog: position 0 sends "1" and position 1 sends "0". selectedMode stores the
        // code, not the position.
        switch (position) {
            case 0:
                activity.changeExpireMode("1");
                activity.selectedMode = 1;
                break;
            case 1:
                activity.changeExpireMode("0");
                activity.selectedMode = 0;
                break;
        }
        // Runs after the switch for every position, so a position outside 0 and 1 changes nothing
        // but still closes the dialog.
        activity.expireModeDialog.dismiss();
    }
}
