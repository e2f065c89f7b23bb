/*
 * Long-press listener that returns true, so the event counts as handled and the view's default
 * long-press action never runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

/**
 * 长按监听器，直接消费长按事件
 */
class ConsumeLongClickListener implements View.OnLongClickListener {
    final DiscoveryContentActivity activity;

    ConsumeLongClickListener(DiscoveryContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
