/*
 * Click handler that closes the list activity's popupWindow and does nothing else, such as sending
 * a request.
 */
package com.bellerix.yplan.activity.fast;

import android.view.View;

class FastInvestmentListDismissListener implements View.OnClickListener {
    final FastInvestmentListActivity activity;

    FastInvestmentListDismissListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
