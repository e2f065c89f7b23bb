/*
 * Opens a TransactionRecordDialog for one ScantterCreditorIteminfo when its row is tapped. It
 * passes the creditor's status, name, buy time and getAmount_zrr() value.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.ScantterCreditorIteminfo;
import com.bellerix.yplan.widget.dialog.TransactionRecordDialog;

class ScantterBeingProcessedListener implements View.OnClickListener {

    final ScantterBeingProcessedAdapter adapter;
    final ScantterCreditorIteminfo creditor;

    ScantterBeingProcessedListener(ScantterBeingProcessedAdapter adapter, ScantterCreditorIteminfo creditor){
        this.adapter = adapter;
        this.creditor = creditor;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view rather than from the adapter. The creditor was
        // fixed when the listener was built.
        TransactionRecordDialog selectorDialog = new TransactionRecordDialog(v.getContext(),
                creditor.getStatus(),
                creditor.getName(),
                creditor.getBuyTime(),
                creditor.getAmount_zrr());
        selectorDialog.show();
    }
}
