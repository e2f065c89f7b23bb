/*
 * Confirming the risk-rating dialog opens ModifyEvaluationTypeActivity, and cancelling does
 * nothing.
 */
package com.bellerix.yplan.activity.automaitc;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

/**
 * 风险评级对话框监听
 */
class EvaluationTypeDialogListener implements ConfirmDialog.ActionListener {

    final AutomaticInvestmentActivity activity;

    EvaluationTypeDialogListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
    }

    @Override
    public void onCancel() {

    }
}
