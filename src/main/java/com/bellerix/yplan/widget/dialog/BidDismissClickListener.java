/*
 * Click listener that dismisses the given AutomaticBidPopup; it is attached to the popup's root
 * view, so backdrop taps close the popup.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

class BidDismissClickListener implements View.OnClickListener {

    final AutomaticBidPopup popup;

    BidDismissClickListener(final AutomaticBidPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
