/*
 * Handles a click on the top row of DingcunPurchasedNewAdapater. It shares three pieces of adapter
 * state: lastClickTime for throttling, filterType to choose the path, and listener to report the
 * click. With filter "2" the clicked view is passed on. Otherwise the header is restyled and a buy
 * click is reported.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

class PurchasedTopClickListener implements View.OnClickListener{
    final DingcunPurchasedNewAdapater adapter;
    final DingcunPurchasedNewAdapater.TopViewHolder holder;

    PurchasedTopClickListener(DingcunPurchasedNewAdapater adapter, DingcunPurchasedNewAdapater.TopViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // ignore clicks that follow within one second
        if (System.currentTimeMillis() - adapter.lastClickTime > 1000) {
            // The time is updated only when a click is accepted, so the window runs from the last
            // accepted click. With lastClickTime 4000, a click at 4800 is dropped and one at 5100
            // goes through.
            adapter.lastClickTime = System.currentTimeMillis();
            if (adapter.filterType.equals("2")) {
                adapter.listener.onViewClick(view);
            } else {
                // This runs before the orange color is set, so the screen3 color is applied last.
                adapter.setTopTextGray(holder);
                holder.screen3Text.setTextColor(Color.parseColor("#ff7700"));
                // screen1 gets the grey icon and screen3 gets the active one.
                holder.screen1Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                holder.screen3Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
                adapter.listener.onBuyClick();
            }
        }
    }
}
