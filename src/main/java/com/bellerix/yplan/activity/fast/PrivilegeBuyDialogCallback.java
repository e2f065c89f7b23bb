/*
 * Listener for the risk warning on the privileged buy screen, built with the autoflag that raised
 * it. Confirm always opens re-evaluation. For flag "2" only, cancel fills buyCopies and opens the
 * same buy-info popup as the "0" path of InvestmentQuotaCallback, wired to DialogCallback.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.mine.ModifyEvaluationTypeActivity;
import com.bellerix.yplan.widget.dialog.BuyInfoPopup;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

class PrivilegeBuyDialogCallback implements ConfirmDialog.ActionListener {

    final PrivilegeFastBuyActivity activity;
    final String autoflag;

    PrivilegeBuyDialogCallback(PrivilegeFastBuyActivity activity, String autoflag) {
        this.activity = activity;
        this.autoflag = autoflag;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.context, ModifyEvaluationTypeActivity.class));
    }

    @Override
    public void onCancel() {
        // For flag "1" cancel does nothing here, so no popup is shown.
        if (TextUtils.equals("2", autoflag)) {
            // Commas are stripped before encoding, so "2,500" becomes "2500".
            activity.buyCopies = activity.utils.setEncode(activity.amountEdit.getText().toString().replace(",", ""));
            activity.popup = new BuyInfoPopup(activity.context, activity.amountEdit.getText().toString(), activity.expenseText.getText().toString().replace("元", ""), activity.amountEdit.getText().toString(), "", 1,
                    new DialogCallback(PrivilegeBuyDialogCallback.this));
            activity.popup.show(activity.buyButton);
        }
    }
}
