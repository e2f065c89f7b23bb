/*
 * Click handler that toggles an expandable earnings row, collapsing it when the item is expanded
 * and expanding it otherwise.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.model.ScatterEarningsItem;

class EarningItemClickListener implements View.OnClickListener {
    final ScatterEarningsItem item;
    final EarningAdapter adapter;
    final BaseViewHolder holder;

    EarningItemClickListener(EarningAdapter adapter, BaseViewHolder holder, ScatterEarningsItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than bind time, so the index reflects rows inserted or removed
        // above this one since binding.
        int pos = holder.getAdapterPosition();
        if (item.isExpanded()) {
            adapter.collapse(pos);
        } else {
            adapter.expand(pos);
        }
    }
}
