/*
 * On tap, calls onShowMoreTransfers on the owning ProductThreeAdapter's listener, passing a
 * TransferZoneInfo's repay type number and repay type name as read at click time.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.TransferZoneInfo;

class ProductThreeRepayListener implements View.OnClickListener {
    final ProductThreeAdapter adapter;
    final TransferZoneInfo info;

    ProductThreeRepayListener(ProductThreeAdapter adapter, TransferZoneInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onShowMoreTransfers(info.getRepaytypenum(), info.getRepaytypaName());
    }
}
