/*
 * Once the check passes, starts the privilege fast-buy screen for the second new-user product.
 * homeInfo is read when the callback fires, so the list must then hold at least two entries, or
 * get(1) throws.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;

import com.bellerix.yplan.activity.fast.PrivilegeFastBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/** 新人专享第2项校验通过后的跳转 */
class NewLandSecondListener implements ProcessCheckUtil.OnCheckedListener {

    final HomenewFragment fragment;

    NewLandSecondListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        Intent intent = new Intent(fragment.context, PrivilegeFastBuyActivity.class);
        intent.putExtra("productId", fragment.homeInfo.getNew_land_pro().get(1).getProductId());
        fragment.context.startActivity(intent);
    }
}
