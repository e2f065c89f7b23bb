/*
 * Handles the auto-bid button: each click records an analytics event and then hands control to the
 * fragment's onAutoClick().
 */
package com.bellerix.yplan.fragment.investment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

class ProductTwoClickListener implements View.OnClickListener {
    final ProductTwoFragment fragment;

    ProductTwoClickListener(ProductTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //自动投标
        MobclickAgent.onEvent(fragment.context, EventCodes.d2SbZdtsb);
        fragment.onAutoClick();
    }
}
