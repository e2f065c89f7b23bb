package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.DingcunbaoPurchaseProductItemRecordNewInfo;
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
        // Only type "4" passes getType_t as an extra constructor argument. Every other type uses
        // the shorter InvestStatusDialog overload without it.
        if ("4".equals(((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getType())) {
            dialogView = new InvestStatusDialog(adapter.context, ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getType(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getProductName(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getBuyTime(), ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getBuyFund(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getPredictIncome(), ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getExpireTime(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getExpireFund(), ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getType_t());
        } else {
            dialogView = new InvestStatusDialog(adapter.context, ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getType(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getProductName(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getBuyTime(), ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getBuyFund(),
                    ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getPredictIncome(), ((DingcunbaoPurchaseProductItemRecordNewInfo) adapter.records.get(position - 1)).getExpireTime());
        }
        dialogView.show();

    }
}
