/*
 * Long-click listener for HuoqiPurchasedAmountWebActivity that consumes every long press on the
 * view it is set on.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

class HuoqiPurchasedAmountLongClickListener implements View.OnLongClickListener {
    final HuoqiPurchasedAmountWebActivity activity;

    HuoqiPurchasedAmountLongClickListener(HuoqiPurchasedAmountWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 长点不做反应
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the event handled, so the view's own long-press behaviour never
        // runs.
        return true;
    }
}
