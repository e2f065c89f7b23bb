/*
 * Shows a TransactionRecordDialog2 with the purchase details of one record from
 * DingcunPurchasedFreeNewAdapter. The record is read as records.get(position - 1), so position 1
 * is the first record and position must be at least 1. Type, product name, buy time, buy fund,
 * predicted income and expire time are always passed to the dialog.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.widget.dialog.TransactionRecordDialog2;

class ProductInfoClickListener implements View.OnClickListener {
    final DingcunPurchasedFreeNewAdapter adapter;
    final int position;

    ProductInfoClickListener(DingcunPurchasedFreeNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Records of type "4" use the longer constructor, which also receives the expire fund and
        // getType_t. Every other type, including null, uses the form without those two values.
        if ("4".equals(adapter.records.get(position - 1).getType())) {
            TransactionRecordDialog2 dialog = new TransactionRecordDialog2(adapter.context,
                    adapter.records.get(position - 1).getType(),
                    adapter.records.get(position - 1).getProductName(),
                    adapter.records.get(position - 1).getBuyTime(),
                    adapter.records.get(position - 1).getBuyFund(),
                    adapter.records.get(position - 1).getPredictIncome(),
                    adapter.records.get(position - 1).getExpireTime(),
                    adapter.records.get(position - 1).getExpireFund(),
                    adapter.records.get(position - 1).getType_t()
            );
            dialog.show();
        } else {
            TransactionRecordDialog2 dialog = new TransactionRecordDialog2(adapter.context,
                    adapter.records.get(position - 1).getType(),
                    adapter.records.get(position - 1).getProductName(),
                    adapter.records.get(position - 1).getBuyTime(),
                    adapter.records.get(position - 1).getBuyFund(),
                    adapter.records.get(position - 1).getPredictIncome(),
                    adapter.records.get(position - 1).getExpireTime()
            );
            dialog.show();
        }
    }
}
