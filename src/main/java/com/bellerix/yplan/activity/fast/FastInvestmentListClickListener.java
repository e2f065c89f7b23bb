package com.bellerix.yplan.activity.fast;

import android.view.View;

class FastInvestmentListClickListener implements View.OnClickListener  {
    final FastInvestmentListActivity activity;

    FastInvestmentListClickListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The cancel request starts before the popup is dismissed; both happen on every click.
        activity.requestCancelAllTransfers();
        activity.popupWindow.dismiss();

    }
}
