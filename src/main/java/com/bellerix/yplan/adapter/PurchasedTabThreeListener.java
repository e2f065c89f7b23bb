package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

/**
 * On the second tab, screen2Text: selects filter "3" when filterType is not "3". A click on the tab
 * that is already selected is ignored.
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
            // Highlights screen2Text, the tab it is attached to, after all top labels are reset.
            holder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
            adapter.listener.onScreen3Selected();
        }
    }
}
