/*
 * Click handler for a top filter label. It shares filterType, resetTopTextColors and listener with
 * the other tab listeners of the same DingcunPurchasedFreeNewAdapter.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

/**
 * On the third tab, screen3Text: selects filter "2" unless it is already "2", and highlights
 * screen3Text.
 */
class PurchasedTabTwoListener implements View.OnClickListener {
    final DingcunPurchasedFreeNewAdapter adapter;
    final DingcunPurchasedFreeNewAdapter.TopViewHolder holder;

    PurchasedTabTwoListener(DingcunPurchasedFreeNewAdapter adapter, DingcunPurchasedFreeNewAdapter.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (!adapter.filterType.equals("2")) {
            // Colours are reset first so only screen3Text stays orange. The adapter's listener is
            // then notified through onScreen2Selected, which matches filter "2" rather than the
            // label's name.
            adapter.resetTopTextColors(holder);
            holder.screen3Text.setTextColor(Color.parseColor("#ff7700"));
            adapter.listener.onScreen2Selected();
        }

    }
}
