/*
 * Consumes long presses on the view it is attached to, so no default long-press action runs.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

/**
 * @desc 禁用web长按事件
 */

class AutomaticBidDeclareLongClickListener implements View.OnLongClickListener {

    final AutomaticBidDeclareWebViewActivity activity;

    AutomaticBidDeclareLongClickListener(AutomaticBidDeclareWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long click as handled.
        return true;
    }
}
