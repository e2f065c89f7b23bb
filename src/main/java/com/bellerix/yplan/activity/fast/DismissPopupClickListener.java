package com.bellerix.yplan.activity.fast;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final FastInvestmentActivity activity;

    DismissPopupClickListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // requestCancelAllTransfers() runs before the popup closes. DismissClickListener closes it
        // without requesting.
        activity.requestCancelAllTransfers();
        activity.mPopupWindow.dismiss();
    }
}
