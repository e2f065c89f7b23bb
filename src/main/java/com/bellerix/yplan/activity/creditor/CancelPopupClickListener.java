/*
 * Click listener that closes the given ScantterCreditorActivity's popupWindow when its view is
 * tapped, and does nothing else.
 */
package com.bellerix.yplan.activity.creditor;

import android.view.View;

class CancelPopupClickListener implements View.OnClickListener {
    final ScantterCreditorActivity activity;

    CancelPopupClickListener(ScantterCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
