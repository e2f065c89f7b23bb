/*
 * Handles both buttons of the risk-evaluation dialog on ScatterZrBuyNewActivity, using the
 * autoflag in the quota that InvestmentQuotaCallback stored before it showed that dialog. With
 * autoflag "2", confirm opens the fast-buy popup and cancel opens ModifyEvaluationTypeActivity.
 * With "1", only confirm opens that activity. Any other value makes both buttons do nothing.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class EvaluationDialogListener implements ConfirmDialog.ActionListener {
    final ScatterZrBuyNewActivity  activity;

    EvaluationDialogListener(ScatterZrBuyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (TextUtils.equals(activity.quota.getAutoflag(), "2")) {
            // The copies text fills two of the popup's arguments. Confirming the popup reaches
            // submitBuy through PurchaseDialogListener.
            activity.tipDialog = new FastInvestmentBuyPopup(activity.context, "预期收益", activity.copiesEdit.getText().toString(),
                    activity.revenueTxt.getText().toString(), activity.copiesEdit.getText().toString(), "",
                    1, new PurchaseDialogListener(this));
            activity.tipDialog.toggle(activity.buyButton);
        } else if (TextUtils.equals(activity.quota.getAutoflag(), "1")) {
            activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
        }
    }

    @Override
    public void onCancel() {
        if (TextUtils.equals(activity.quota.getAutoflag(), "2")) {
            activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
        }
    }
}
