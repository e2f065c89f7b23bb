package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

/**
 * Selects the second top tab: resets all tabs, highlights tab 2 text in orange, greys icons 1 and
 * 3, then notifies the adapter's listener.
 */
class SecondTabClickListener implements View.OnClickListener {

    final XinshouPurchasedNewAdapater adapter;
    final XinshouPurchasedNewAdapater.TopViewHolder holder;

    SecondTabClickListener(XinshouPurchasedNewAdapater adapter, XinshouPurchasedNewAdapater.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The reset must run first or it would overwrite the highlight set next.
        adapter.resetTopTextColors(holder);
        holder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
        holder.screen1Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        holder.screen3Icon.setBackground(adapter.context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        adapter.listener.onSortTwo();
    }
}
