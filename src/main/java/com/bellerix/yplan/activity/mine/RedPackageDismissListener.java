/*
 * Popup dismiss handler that sets RedPackageRecordActivity's product triangle image back to the
 * expand-more drawable whenever its popup window closes.
 */
package com.bellerix.yplan.activity.mine;

import android.widget.PopupWindow;

import com.bellerix.yplan.R;

class RedPackageDismissListener implements PopupWindow.OnDismissListener {

    final RedPackageRecordActivity activity;

    RedPackageDismissListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        (activity).productTriangleImg.setBackgroundResource(R.drawable.ic_expand_more);
    }
}
