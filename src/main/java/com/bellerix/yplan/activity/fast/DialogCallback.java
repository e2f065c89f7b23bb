/*
 * Buy-info popup listener used after the risk warning. Account pay submits the purchase through
 * the owning callback's activity, and the other pay option does nothing.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.BuyInfoPopup;

class DialogCallback implements BuyInfoPopup.BuyInfoListener {

    final PrivilegeBuyDialogCallback parent;

    DialogCallback(PrivilegeBuyDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAccountPay() {
        parent.activity.submitBuy();
    }

    @Override
    public void onHuoqiPay() {

    }
}
