package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

class PurchasedTabClickListener implements View.OnClickListener {
    final XinshouPurchasedNewAdapater adapter;
    final XinshouPurchasedNewAdapater.TopViewHolder holder;

    PurchasedTabClickListener(XinshouPurchasedNewAdapater adapter, XinshouPurchasedNewAdapater.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Resets every top tab first so only screen3 stays orange. It swaps screen1 to the grey
        // icon and screen3 to the active icon, then notifies the listener.
        adapter.resetTopTextColors(holder);
        holder.screen3Text.setTextColor(Color.parseColor("#ff7700"));
        holder.screen1Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        holder.screen3Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
        adapter.listener.onSortThree();
    }
}
