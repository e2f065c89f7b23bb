/*
 * Click listener that does nothing; attaching it makes a view consume taps so they don't reach its
 * parent.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

class BidNoopClickListener implements View.OnClickListener {

    final AutomaticBidPopup popup;

    BidNoopClickListener(final AutomaticBidPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

    }
}
