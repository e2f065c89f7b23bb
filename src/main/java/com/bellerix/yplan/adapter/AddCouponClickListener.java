/*
 * One listener is built per coupon row. The adapter's selectedId is the shared state that records
 * the chosen coupon, and it is set to an empty string when the choice is cleared.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.ProductRedPacketInfo;

/**
 * Tapping a coupon selects it, and tapping the selected coupon again clears the selection.
 */
class AddCouponClickListener implements View.OnClickListener {
    final AddCouponAdapter adapter;
    final ProductRedPacketInfo info;

    AddCouponClickListener(AddCouponAdapter addCouponAdapter, ProductRedPacketInfo productRedPacketInfo) {
        adapter = addCouponAdapter;
        info = productRedPacketInfo;
    }

    @Override
    public void onClick(View v) {
        // 再次点击已选中的券则取消选择
        if (adapter.selectedId.equals(info.getId())) {
            // In both branches the listener is called before selectedId changes, so it still sees
            // the earlier selection on the adapter.
            adapter.listener.onAddCouponsCleared();
            adapter.selectedId = "";
        } else {
            adapter.listener.onAddCouponSelected(info);
            adapter.selectedId = info.getId();
        }
    }
}
