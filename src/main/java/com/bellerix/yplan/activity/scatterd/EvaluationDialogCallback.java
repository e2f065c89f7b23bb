/*
 * Handles the two buttons of a confirm dialog on the buy screen, with behaviour fixed by the type
 * passed at construction. For type "2", confirm opens the fast-buy popup and cancel opens the
 * evaluation-type screen. For any other type, confirm opens that screen and cancel does nothing.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class EvaluationDialogCallback implements ConfirmDialog.ActionListener {
    final ScatteredProductBuyActivity activity;
    final String type;

    EvaluationDialogCallback(ScatteredProductBuyActivity scatteredProductBuyActivity, String type) {
        this.activity = scatteredProductBuyActivity;
        this.type = type;
    }

    @Override
    public void onConfirm() {

        if (type.equals("2")){
            // The expense text loses its yuan suffix, so "1,000元" becomes "1,000". The copies text
            // is passed twice, and confirming the popup submits the purchase through
            // PurchaseDialogCallback.
            activity.tipDialog=new FastInvestmentBuyPopup(activity.context, "预期收益", activity.copiesEdit.getText().toString(),
                    activity.expenseText.getText().toString().replace("元", ""), activity.copiesEdit.getText().toString(), "",1, new PurchaseDialogCallback(this));
            activity.tipDialog.toggle(activity.buyButton);
        }else {
            activity.startActivity(new Intent(activity,ModifyEvaluationTypeActivity.class));
        }
    }

    @Override
    public void onCancel() {
        if (TextUtils.equals("2",type)){
            activity.startActivity(new Intent(activity,ModifyEvaluationTypeActivity.class));
        }
    }
}
