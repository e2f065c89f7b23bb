package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.SpreadTheZoneInfo;

/**
 * Sends the month type, description and type of the tapped spread entry to the adapter's listener.
 */
class ProductTwoSpreadListener implements View.OnClickListener {
    final ProductTwoAdapter adapter;
    final SpreadTheZoneInfo info;

    ProductTwoSpreadListener(ProductTwoAdapter productTwoAdapter, SpreadTheZoneInfo info) {
        this.adapter = productTwoAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (adapter.listener != null) {
            adapter.listener.onShowMore(info.getMonthType(), info.getDesc(), info.getType());
        }
    }
}
