/*
 * Opens ScatteredRecordInfoActivity for one ScantterCreditorIteminfo when its row is tapped,
 * passing the item's id and repay status as extras.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.model.ScantterCreditorIteminfo;

class CreditorRecordListener implements View.OnClickListener {
    final CreditorRecordPurchasedListAdapter adapter;
    final ScantterCreditorIteminfo info;

    CreditorRecordListener(CreditorRecordPurchasedListAdapter creditorRecordPurchasedListAdapter, ScantterCreditorIteminfo iteminfo) {
        this.adapter = creditorRecordPurchasedListAdapter;
        this.info = iteminfo;
    }

    @Override
    public void onClick(View v) {
        // The receiving activity reads these exact keys, "id" and "repayStatus", so renaming
        // either here breaks the hand-off.
        v.getContext().startActivity(
                new Intent(v.getContext(), ScatteredRecordInfoActivity.class)
                        .putExtra("id", info.getId())
                        .putExtra("repayStatus", info.getRepaystatus()));
    }
}
