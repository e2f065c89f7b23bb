/*
 * Handles the first top label of DingcunPurchasedFreeNewAdapter. Unless filterType is already "1",
 * it resets the top label colours, highlights screen1Text in orange and notifies the adapter's
 * listener through onScreen1Selected.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

class PurchasedTabOneListener implements View.OnClickListener {
    final DingcunPurchasedFreeNewAdapter adapter;
    final DingcunPurchasedFreeNewAdapter.TopViewHolder holder;

    PurchasedTabOneListener(DingcunPurchasedFreeNewAdapter adapter, DingcunPurchasedFreeNewAdapter.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // filterType is only read here and never set, so this check depends on whatever else
        // updates it.
        if (!adapter.filterType.equals("1")) {
            adapter.resetTopTextColors(holder);
            holder.screen1Text.setTextColor(Color.parseColor("#ff7700"));
            adapter.listener.onScreen1Selected();
        }
    }
}
