/*
 * Swallows long presses on RedPacketExplainActivity's view by returning true, so the view's
 * default long-press handling does not run.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

/**
 * 拦截长按。
 */
class ExplainLongClickListener implements View.OnLongClickListener {
    final RedPacketExplainActivity activity;

    ExplainLongClickListener(RedPacketExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
