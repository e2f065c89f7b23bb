/*
 * On tap, passes one ScatterZrItemInfo's id to the owning ProductThreeAdapter's listener through
 * onBuyTransfer, leaving the action to that listener.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.ScatterZrItemInfo;

class ProductThreeBuyListener implements View.OnClickListener {
    final ProductThreeAdapter adapter;
    final ScatterZrItemInfo info;

    ProductThreeBuyListener(ProductThreeAdapter adapter, ScatterZrItemInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBuyTransfer(info.getId());
    }
}
