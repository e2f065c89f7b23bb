package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.SpreadTheZoneInfo;

/**
 * Makes the same call as ProductTwoSpreadListener. Taps do nothing until the adapter has a
 * listener.
 */
class ProductTwoSpreadRepeatListener implements View.OnClickListener {
    final ProductTwoAdapter adapter;
    final SpreadTheZoneInfo info;

    ProductTwoSpreadRepeatListener(ProductTwoAdapter productTwoAdapter, SpreadTheZoneInfo info) {
        this.adapter = productTwoAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onShowMore(info.getMonthType(), info.getDesc(), info.getType());
        }
    }
}
