/*
 * Click listener that dismisses DingcunbaoRecordNewActivity's popupWindow, which must already
 * exist when it fires.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

class RecordDismissListener implements View.OnClickListener{
    final DingcunbaoRecordNewActivity activity;
    RecordDismissListener(DingcunbaoRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
