/*
 * Handles taps on the first filter tab of a HuoqiRecordNewAdapter header: unless the adapter's
 * status is already 1, it resets the tab colours, paints screenTab1 orange and calls onTab1Clicked
 * on the adapter's listener.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

/**
 * HuoqiRecordNewAdapter 的筛选标签点击监听
 *
 */
class HuoqiTab1ClickListener implements View.OnClickListener {
    HuoqiRecordNewAdapter adapter;
    HuoqiRecordNewAdapter.TopViewHolder holder;

    HuoqiTab1ClickListener(HuoqiRecordNewAdapter adapter, HuoqiRecordNewAdapter.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // status is only read here, so a repeat tap is skipped only if the adapter itself sets
        // status to 1.
        if (adapter.status != 1) {
            adapter.resetTabColors(holder);
            holder.screenTab1.setTextColor(Color.parseColor("#ff7700"));
            adapter.listener.onTab1Clicked();
        }
    }
}
