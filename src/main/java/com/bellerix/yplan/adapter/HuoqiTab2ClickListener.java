/*
 * Handles taps on the second filter tab of a HuoqiRecordNewAdapter header: unless status is
 * already 2, it resets the tab colours, paints screenTab3 orange and calls onTab2Clicked on the
 * adapter's listener.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.view.View;

/**
 * HuoqiRecordNewAdapter 的筛选标签点击监听
 *
 */
class HuoqiTab2ClickListener implements View.OnClickListener {
    HuoqiRecordNewAdapter adapter;
    HuoqiRecordNewAdapter.TopViewHolder holder;

    HuoqiTab2ClickListener(HuoqiRecordNewAdapter adapter, HuoqiRecordNewAdapter.TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // status is only read here, so a repeat tap is skipped only if the adapter itself sets
        // status to 2.
        if (adapter.status != 2) {
            adapter.resetTabColors(holder);
            holder.screenTab3.setTextColor(Color.parseColor("#ff7700"));
            adapter.listener.onTab2Clicked();
        }
    }
}
