/*
 * Confirm-button handler. It closes the popup, then calls checkDepositoryUser on the adapter's
 * ProcessCheckUtil, anchored on the cancel button, and passes a RedPacketCheckedListener to
 * continue once the check passes.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

class RedPacketConfirmListener implements View.OnClickListener {
    final RedPacketClickListener owner;

    RedPacketConfirmListener(RedPacketClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.adapter.popupWindow.dismiss();
        owner.adapter.processCheckUtil.checkDepositoryUser(owner.adapter.secondaryButton, "a23", true, 10, 9, new RedPacketCheckedListener(this));

    }
}
