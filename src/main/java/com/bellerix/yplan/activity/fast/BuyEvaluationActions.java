/*
 * Handles the two buttons of the evaluation dialog on the buy screen. Each handler reads the
 * autoflag of the activity's investmentQuota, which must already be set. It opens
 * ModifyEvaluationTypeActivity only on confirm with flag "1" or on cancel with flag "2"; any other
 * pairing starts nothing.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

class BuyEvaluationActions implements ConfirmDialog.ActionListener {

    final FastInvestmentBuyActivity activity;

    BuyEvaluationActions(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (TextUtils.equals(activity.investmentQuota.getAutoflag(), "1")) {//重新测评
            activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
        }
    }

    @Override
    public void onCancel() {
        if (TextUtils.equals(activity.investmentQuota.getAutoflag(), "2")) {
            activity.startActivity(new Intent(activity, ModifyEvaluationTypeActivity.class));
        }
    }

}
