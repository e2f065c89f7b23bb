/*
 * Keeps the activity's chosen add-rate coupon fields in step with the coupon list. Clearing resets
 * them to placeholder values. Selecting copies them from the picked ProductRedPacketInfo and drops
 * every income-coupon selection and selectedCoupons entry, so an add coupon and income coupons are
 * not held together.
 */
package com.bellerix.yplan.activity.mine;

import android.text.Html;
import android.view.View;

import com.bellerix.yplan.model.ProductRedPacketInfo;

/**
 * 加息券选中回调。
 */
class AddCouponClickHandler implements RedPacketChooseActivity.AddCouponListener {
    final RedPacketChooseActivity activity;

    AddCouponClickHandler(RedPacketChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddCouponsCleared() {
        // The cleared state uses "0" for each value field and "-1" for selectedId, the same marker
        // IncomeCouponClickHandler writes when it drops this selection.
        activity.productType = "0";
        activity.redpacketType = "0";
        activity.redpacketName = "0";
        activity.giveValue = "0";
        activity.limitValue = "0";
        activity.selectedId = "-1";
        activity.addCouponAdapter.notifyDataSetChanged();
        activity.checked = true;
        activity.notiText.setText("请选择加息券");
        activity.notiText1.setVisibility(View.GONE);
    }

    @Override
    public void onAddCouponSelected(ProductRedPacketInfo info) {
        activity.productType = info.getTypeRemark();
        activity.redpacketType = info.getRedpacketType();
        activity.redpacketName = info.getRedpacketName();
        activity.giveValue = info.getGiveValue();
        activity.limitValue = info.getLimitValue();
        activity.selectedId = info.getId();
        activity.defaultType = info.getRedpacketType();
        activity.incomeCouponAdapter.clearSelection();

        activity.addCouponAdapter.notifyDataSetChanged();
        activity.incomeCouponAdapter.clearSelection();

        // giveValue is wrapped in an HTML font tag, so a value such as 1.5 shows as an orange
        // "+1.5%".
        activity.notiText.setText(Html.fromHtml("已选择加息券 <font color='#ff7700'>+" + activity.giveValue + "%</font>"));
        activity.notiText1.setVisibility(View.GONE);

        activity.selectedCoupons.clear();
    }
}
