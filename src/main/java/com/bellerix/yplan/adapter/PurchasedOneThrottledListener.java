package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

/**
 * adapter.lastClickTime holds the time of the last accepted click. With it at 1000 ms, a click at 1800
 * is dropped and one at 2001 goes through; a click exactly 1000 ms later is dropped too.
 */
class PurchasedOneThrottledListener implements View.OnClickListener {
    final DingcunPurchasedNewAdapater adapter;
    final DingcunPurchasedNewAdapater.TopViewHolder holder;

    PurchasedOneThrottledListener(DingcunPurchasedNewAdapater adapater, DingcunPurchasedNewAdapater.TopViewHolder holder) {
        this.adapter = adapater;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - adapter.lastClickTime > 1000) {
            adapter.lastClickTime = System.currentTimeMillis();
            if (!adapter.filterType.equals("1")) {


                adapter.setTopTextGray(holder);
                holder.screen1Text.setTextColor(Color.parseColor("#ff7700"));
                holder.screen1Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
                holder.screen3Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                adapter.listener.onRedeemClick();

            } else {
                // A click on tab one when it is already selected is passed on as a reselect with
                // screen1Layout.
                adapter.listener.onViewClick(holder.screen1Layout);
            }
        }


    }
}
