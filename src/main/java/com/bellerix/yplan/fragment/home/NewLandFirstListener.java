/*
 * Once the check passes, starts the privilege fast-buy screen for the first new-user product. The
 * product id is read from homeInfo when the callback fires, so the list must then hold at least
 * one entry.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;

import com.bellerix.yplan.activity.fast.PrivilegeFastBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/** 新人专享第1项校验通过后的跳转 */
class NewLandFirstListener implements ProcessCheckUtil.OnCheckedListener {

    final HomenewFragment fragment;

    NewLandFirstListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        Intent intent = new Intent(fragment.context, PrivilegeFastBuyActivity.class);
        intent.putExtra("productId", fragment.homeInfo.getNew_land_pro().get(0).getProductId());
        fragment.context.startActivity(intent);
    }
}
