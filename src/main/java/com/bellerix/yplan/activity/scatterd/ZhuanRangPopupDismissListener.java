/*
 * Resets the activity's submitting flag to false whenever the popup closes, whatever way it was
 * closed.
 */
package com.bellerix.yplan.activity.scatterd;

import android.widget.PopupWindow;

class ZhuanRangPopupDismissListener implements PopupWindow.OnDismissListener {
    final ScatterZhuanRangActivity activity;

    ZhuanRangPopupDismissListener(ScatterZhuanRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.submitting = false;
    }
}
