/*
 * Opens ScatteredRecordInfoActivity for one purchase record, passing its id and repayment status
 * as the extras "id" and "repayStatus".
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.model.ScatterPurchaseProductItemRecordInfo;

class ScatterRecordClickListener implements View.OnClickListener {
    final HavePurchasedAdapter adapter;
    final ScatterPurchaseProductItemRecordInfo info;

    ScatterRecordClickListener(HavePurchasedAdapter adapter, ScatterPurchaseProductItemRecordInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Starts the screen from the clicked view's context rather than the adapter's, so the
        // stored adapter field plays no part in this method.
        Intent intent = new Intent(v.getContext(), ScatteredRecordInfoActivity.class);
        intent.putExtra("id", info.getId());
        intent.putExtra("repayStatus", info.getRepaystatus());
        v.getContext().startActivity(intent);
    }
}
