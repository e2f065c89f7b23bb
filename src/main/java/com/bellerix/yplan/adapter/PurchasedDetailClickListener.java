/*
 * Opens a TransactionRecordDialog2 for the record behind a tapped row of
 * DingcunPurchasedNewAdapater. The listener keeps only the adapter and a row position. It reads
 * the adapter's records list and context when the click happens, so the dialog reflects the list
 * as it stands at that moment.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.widget.dialog.TransactionRecordDialog2;

class PurchasedDetailClickListener implements View.OnClickListener{

    final DingcunPurchasedNewAdapater adapter;
    /**
     * This is the list position, which is one ahead of the records index: position 1 reads
     * records.get(0), and position 0 would index -1.
     */
    final int position;

    PurchasedDetailClickListener(DingcunPurchasedNewAdapater adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TransactionRecordDialog2 dialog;
        // Type "4" uses the nine-argument constructor, which also passes getExpireFund() and
        // getType_t(). Every other type, including null, takes the seven-argument form.
        if ("4".equals(adapter.records.get(position - 1).getType())) {
            dialog = new TransactionRecordDialog2(adapter.context,
                    adapter.records.get(position - 1).getType(),
                    adapter.records.get(position - 1).getProductName(),
                    adapter.records.get(position - 1).getBuyTime(),
                    adapter.records.get(position - 1).getBuyFund(),
                    adapter.records.get(position - 1).getPredictIncome(),
                    adapter.records.get(position - 1).getExpireTime(),
                    adapter.records.get(position - 1).getExpireFund(),
                    adapter.records.get(position - 1).getType_t());
        } else {
            dialog = new TransactionRecordDialog2(adapter.context,
                    adapter.records.get(position - 1).getType(),
                    adapter.records.get(position - 1).getProductName(),
                    adapter.records.get(position - 1).getBuyTime(),
                    adapter.records.get(position - 1).getBuyFund(),
                    adapter.records.get(position - 1).getPredictIncome(),
                    adapter.records.get(position - 1).getExpireTime());
        }
        dialog.show();
    }
}
