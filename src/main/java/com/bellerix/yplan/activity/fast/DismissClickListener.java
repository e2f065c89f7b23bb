package com.bellerix.yplan.activity.fast;

import android.view.View;

/**
 * Closes the popup only. DismissPopupClickListener also cancels all transfers.
 */
class DismissClickListener implements View.OnClickListener {
    final FastInvestmentActivity activity;

    DismissClickListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPopupWindow.dismiss();
    }
}
