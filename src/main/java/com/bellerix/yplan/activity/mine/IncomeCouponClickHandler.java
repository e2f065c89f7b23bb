/*
 * Tracks income-coupon check changes in activity.selectedCoupons, keyed by coupon id. After each
 * change it refreshes the list and hands the coupon to updateSelection.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.ProductRedPacketInfo;

/**
 * 收益加息券选择回调。
 */
class IncomeCouponClickHandler implements RedPacketChooseActivity.IncomeCouponListener {
    final RedPacketChooseActivity activity;

    IncomeCouponClickHandler(RedPacketChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIncomeCouponUnchecked(ProductRedPacketInfo info) {
        activity.incomeCouponAdapter.notifyDataSetChanged();
        activity.selectedCoupons.remove(info.getId());

        activity.updateSelection(info);
    }

    @Override
    public void onIncomeCouponChecked(ProductRedPacketInfo info) {
        // Checking a coupon whose redpacketType differs from defaultType first empties the map and
        // the add-coupon selection, so the map holds coupons of one type; checking the same id
        // twice just replaces its entry.
        if (!activity.defaultType.equals(info.getRedpacketType())) {
            activity.selectedCoupons.clear();
            activity.selectedId = "-1";
            activity.addCouponAdapter.clearSelection();
        }
        activity.defaultType = info.getRedpacketType();
        activity.selectedCoupons.put(info.getId(), info);
        activity.incomeCouponAdapter.notifyDataSetChanged();

        activity.updateSelection(info);
    }
}
