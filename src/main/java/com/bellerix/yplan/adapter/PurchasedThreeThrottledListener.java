package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

/**
 * Uses the same one-second throttle on adapter.lastClickTime as tab one, so a click 999 ms after the
 * last accepted one is ignored.
 */
class PurchasedThreeThrottledListener implements View.OnClickListener {
    final DingcunPurchasedNewAdapater adapter;
    final DingcunPurchasedNewAdapater.TopViewHolder holder;

    PurchasedThreeThrottledListener(DingcunPurchasedNewAdapater adapater, DingcunPurchasedNewAdapater.TopViewHolder holder) {
        this.adapter = adapater;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - adapter.lastClickTime > 1000) {
            adapter.lastClickTime = System.currentTimeMillis();
            if (!adapter.filterType.equals("3")) {
                adapter.setTopTextGray(holder);
                holder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
                // Tab three greys both icons.
                holder.screen1Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                holder.screen3Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                adapter.listener.onSortClick();

            } else {
                // A reselect passes screen2Text, whereas tab one passes its layout.
                adapter.listener.onViewClick(holder.screen2Text);
            }

        }


    }
}
