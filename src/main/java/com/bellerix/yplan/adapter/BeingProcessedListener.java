/*
 * Opens a transaction-record dialog for one ScatterPurchaseProductItemRecordInfo when its row is
 * tapped, choosing the dialog from the owning adapter's processing flag.
 */
package com.bellerix.yplan.adapter;

import android.app.Dialog;
import android.view.View;

import com.bellerix.yplan.model.ScatterPurchaseProductItemRecordInfo;
import com.bellerix.yplan.widget.dialog.TransactionRecordDialog;
import com.bellerix.yplan.widget.dialog.TransactionRecordDialog2;

class BeingProcessedListener implements View.OnClickListener {
    final BeingProcessedAdapter adapter;
    final ScatterPurchaseProductItemRecordInfo info;

    BeingProcessedListener(BeingProcessedAdapter adapter, ScatterPurchaseProductItemRecordInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog;
        // The flag is read on each click rather than at construction, so changing it on the
        // adapter changes which dialog later taps open.
        if (adapter.processing) {
            dialog = new TransactionRecordDialog(v.getContext(), info.getStatus(), info.getName(), info.getCreated(), info.getAmount_zrr());
        } else {
            // The second dialog gets the fixed string "7" first, then more fields from the same
            // record, including deal date, income and fund figures.
            dialog = new TransactionRecordDialog2(
                    v.getContext(),
                    "7",
                    info.getName(),
                    info.getCreated(),
                    info.getDeal_created(),
                    info.getAmount(),
                    info.getIncome(),
                    info.getType(),
                    info.getFlag(),
                    info.getNewBuyFund(),
                    info.getNewRevenue(),
                    info.getAmount_zrr(),
                    info.getInvestStateType());
        }
        dialog.show();
    }
}
