/*
 * Handles a pick in the expire mode dialog of DingcunRecordInfoNewActivity with the same map as
 * the older screen. Positions 0, 1 and 2 send codes "2", "1" and "0", and selectedMode stores that
 * code rather than the position.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class DingcunRecordInfoNewExpireListener implements OnOperItemClickL {
    final DingcunRecordInfoNewActivity activity;

    DingcunRecordInfoNewExpireListener(DingcunRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.changeExpireMode("2");
                activity.selectedMode = 2;
                break;
            case 1:
                activity.changeExpireMode("1");
                activity.selectedMode = 1;
                break;
            case 2:
                activity.changeExpireMode("0");
                activity.selectedMode = 0;
                break;
        }
        // Any other position sends nothing but still closes the dialog.
        activity.expireModeDialog.dismiss();
    }
}
