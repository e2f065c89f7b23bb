/*
 * Action listener for a confirm dialog. Confirming starts ModifyEvaluationTypeActivity over the
 * auto-bid screen, and cancelling does nothing.
 */
package com.bellerix.yplan.activity.automaitc;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

class EvaluationTypeCallback implements ConfirmDialog.ActionListener {

    private final AutomaticBidAvtivity bidActivity;

    EvaluationTypeCallback(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onConfirm() {
        bidActivity.startActivity(new Intent(bidActivity, ModifyEvaluationTypeActivity.class));
    }

    @Override
    public void onCancel() {

    }
}
