/*
 * Window-height listener for AutomaticBidPopup that dismisses the popup when VirtualBarHeightUtils
 * reports a height change, but only while the popup is showing.
 */
package com.bellerix.yplan.widget.dialog;

import com.bellerix.yplan.utils.VirtualBarHeightUtils;

class BidHeightListener implements VirtualBarHeightUtils.WindowHeightChangeListener {

    final AutomaticBidPopup popup;

    BidHeightListener(final AutomaticBidPopup popup) {
        this.popup = popup;
    }

    @Override
    public void change() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
