/*
 * Handles a pick in the three-option expire mode dialog of DingcunRecordInfoActivity. It sends the
 * matching mode code to the server and records it in selectedMode, which the handler's message 1
 * uses to set the label once the server confirms.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class DingcunExpireModeListener implements OnOperItemClickL {
    final DingcunRecordInfoActivity activity;

    DingcunExpireModeListener(DingcunRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Three-item dialog in expireModes order: position 0 sends "2", 1 sends "1", 2 sends "0".
        // selectedMode keeps the code, not the position.
        switch (position) {
            case 0:
                activity.changeExpireMode("2");
                activity.selectedMode=2;
                break;
            case 1:
                activity.changeExpireMode("1");
                activity.selectedMode=1;
                break;
            case 2:
                activity.changeExpireMode("0");
                activity.selectedMode=0;
                break;
        }
        // The dialog is dismissed for every position, including one outside 0 to 2, which changes
        // nothing else.
        activity.expireModeDialog.dismiss();
    }
}
