/*
 * Presence of the coupon id as a key in selectedIdMap is the whole selection state; the stored 0
 * is only a marker. The first click adds the key and fires the checked callback, and the next
 * click removes it and fires the unchecked callback.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.ProductRedPacketInfo;

/**
 * Toggles one coupon in the adapter's selectedIdMap and reports the change through
 * adapter.callback.
 */
class CouponClickListener implements View.OnClickListener {
    final IncomeCouponAdapter adapter;
    final ProductRedPacketInfo info;

    CouponClickListener(IncomeCouponAdapter adapter, ProductRedPacketInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A key mapped to null would also read as unselected here.
        if (adapter.selectedIdMap.get(info.getId()) == null) {
            adapter.selectedIdMap.put(info.getId(), 0);
            adapter.callback.onIncomeCouponChecked(info);
        } else {
            adapter.selectedIdMap.remove(info.getId());
            adapter.callback.onIncomeCouponUnchecked(info);
        }
    }
}
