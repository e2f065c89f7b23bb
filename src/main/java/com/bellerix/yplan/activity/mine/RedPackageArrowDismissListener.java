/*
 * Popup dismiss handler that sets RedPackageRecordActivity's status triangle image back to the
 * expand-more drawable whenever its popup window closes.
 */
package com.bellerix.yplan.activity.mine;

import android.widget.PopupWindow;

import com.bellerix.yplan.R;

class RedPackageArrowDismissListener implements PopupWindow.OnDismissListener {

    final RedPackageRecordActivity activity;

    RedPackageArrowDismissListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        (activity).statusTriangleImg.setBackgroundResource(R.drawable.ic_expand_more);
    }
}
