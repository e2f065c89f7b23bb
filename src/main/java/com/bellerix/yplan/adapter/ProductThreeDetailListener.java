package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.ScatterZrItemInfo;

/**
 * Passes the tapped transfer item's id to the adapter's listener. Any navigation is left to that
 * listener.
 */
class ProductThreeDetailListener implements View.OnClickListener {
    final ProductThreeAdapter adapter;
    final ScatterZrItemInfo info;

    ProductThreeDetailListener(ProductThreeAdapter adapter, ScatterZrItemInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onHeaderAction(info.getId());
    }
}
