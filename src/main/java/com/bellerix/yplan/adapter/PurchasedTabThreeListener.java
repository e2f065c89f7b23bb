package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

/**
 * Selects tab three when filterType is not "3". A click on the tab that is already selected is
 * ignored.
 */
class PurchasedTabThreeListener implements View.OnClickListener {
    final DingcunPurchasedFreeNewAdapter adapter;
    final DingcunPurchasedFreeNewAdapter.TopViewHolder holder;

    PurchasedTabThreeListener(DingcunPurchasedFreeNewAdapter adapter, DingcunPurchasedFreeNewAdapter.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (!adapter.filterType.equals("3")) {
            adapter.resetTopTextColors(holder);
            // Tab three highlights screen2Text after all top labels are reset.
            holder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
            adapter.listener.onScreen3Selected();
        }
    }
}
