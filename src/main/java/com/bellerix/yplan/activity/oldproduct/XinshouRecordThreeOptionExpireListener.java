/*
 * Handles the three-item expire-mode dialog, mapping items 0, 1 and 2 to modes "2", "1" and "0".
 * expireModeIndex gets the same number as the mode string, so item 0 gives index 2.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class XinshouRecordThreeOptionExpireListener implements OnOperItemClickL {
    final XinshouRecordInfoNewActivity activity;

    XinshouRecordThreeOptionExpireListener(XinshouRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.activity.changeExpireMode("2");
                this.activity.expireModeIndex = 2;
                break;
            case 1:
                this.activity.changeExpireMode("1");
                this.activity.expireModeIndex = 1;
                break;
            case 2:
                this.activity.changeExpireMode("0");
                this.activity.expireModeIndex = 0;
                break;
        }
        // Runs after every position, including unmatched ones, so the dialog always closes.
        this.activity.expireModeDialog.dismiss();
    }
}
