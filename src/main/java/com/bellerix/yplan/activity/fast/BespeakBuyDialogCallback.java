/*
 * Reacts to the risk-evaluation dialog on the bespeak buy screen by opening
 * ModifyEvaluationTypeActivity. Which button opens it depends on the quota's autoflag.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

/**
 * 测评提示弹窗操作
 */
class BespeakBuyDialogCallback implements ConfirmDialog.ActionListener {
    final FastInvestmentBespeakBuyActivity activity;

    BespeakBuyDialogCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Only autoflag "1" opens re-evaluation on confirm, and only "2" does so on cancel.
        // investQuota and its autoflag must be non-null, or equals throws.
        if (activity.investQuota.getAutoflag().equals("1")) {
            activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
        }
    }

    @Override
    public void onCancel() {
        if (activity.investQuota.getAutoflag().equals("2")) {
            activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
        }
    }
}
