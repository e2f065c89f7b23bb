/*
 * Handles a two-item expire-mode dialog: item 0 selects mode "1" and item 1 selects mode "0". The
 * matching number is stored in expireModeIndex after changeExpireMode is called.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class XinshouRecordOperClickListener implements OnOperItemClickL {
    final XinshouRecordInfoNewActivity activity;

    XinshouRecordOperClickListener(XinshouRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                this.activity.changeExpireMode("1");
                this.activity.expireModeIndex = 1;
                break;
            case 1:
                this.activity.changeExpireMode("0");
                this.activity.expireModeIndex = 0;
                break;
        }
        // Reached for every position, so a position other than 0 or 1 closes the dialog without
        // changing the mode.
        this.activity.expireModeDialog.dismiss();
    }
}
