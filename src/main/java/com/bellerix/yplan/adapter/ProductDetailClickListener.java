/*
 * Opens an InvestStatusDialog for one purchase record of the adapter, read from adapter.records at
 * the stored position minus one, so the position must be at least 1.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.widget.dialog.InvestStatusDialog;

class ProductDetailClickListener implements View.OnClickListener {
    final XinshouPurchasedNewAdapater adapter;
    final int position;

    ProductDetailClickListener(XinshouPurchasedNewAdapater adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InvestStatusDialog dialogView;
        // Records of type "4" also pass getType_t() through the longer constructor, while every
        // other type uses the form without it. The record is looked up at click time, so the list
        // must still hold an entry at position - 1 when the tap happens.
        if ("4".equals(adapter.records.get(position - 1).getType())) {
            dialogView = new InvestStatusDialog(adapter.context, adapter.records.get(position - 1).getType(),
                    adapter.records.get(position - 1).getProductName(),
                    adapter.records.get(position - 1).getBuyTime(), adapter.records.get(position - 1).getBuyFund(),
                    adapter.records.get(position - 1).getPredictIncome(), adapter.records.get(position - 1).getExpireTime(),
                    adapter.records.get(position - 1).getExpireFund(), adapter.records.get(position - 1).getType_t());
        } else {
            dialogView = new InvestStatusDialog(adapter.context, adapter.records.get(position - 1).getType(),
                    adapter.records.get(position - 1).getProductName(),
                    adapter.records.get(position - 1).getBuyTime(), adapter.records.get(position - 1).getBuyFund(),
                    adapter.records.get(position - 1).getPredictIncome(), adapter.records.get(position - 1).getExpireTime());
        }
        dialogView.show();

    }
}
