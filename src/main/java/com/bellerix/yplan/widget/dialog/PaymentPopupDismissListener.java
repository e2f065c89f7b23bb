/*
 * Dismiss listener that passes PaymentMethodPopup's current paymentType to its callback, so every
 * way of closing the popup reports a type.
 */
package com.bellerix.yplan.widget.dialog;

import android.widget.PopupWindow;

class PaymentPopupDismissListener implements PopupWindow.OnDismissListener {

    final PaymentMethodPopup popup;

    PaymentPopupDismissListener(final PaymentMethodPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.callback.onPaymentMethodSelected(popup.paymentType);
    }
}
