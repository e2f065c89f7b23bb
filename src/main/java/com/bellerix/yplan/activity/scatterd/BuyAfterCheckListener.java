/*
 * Once the depository-user check passes, opens the buy screen for the product on the details
 * activity, passing its productId under the dpeId extra.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class BuyAfterCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final ScatterdDetailsActivity activity;

    BuyAfterCheckListener(ScatterdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkedOk() {
        activity.startActivity(new Intent(activity, ScatteredProductBuyActivity.class).putExtra("dpeId", activity.productId));
    }
}
