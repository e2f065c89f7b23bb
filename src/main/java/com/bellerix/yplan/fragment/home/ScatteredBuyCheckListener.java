/*
 * Opens ScatteredProductBuyActivity from the fragment's context once ProcessCheckUtil's checks
 * pass.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;

import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class ScatteredBuyCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final HomeActionHandler owner;

    ScatteredBuyCheckListener(HomeActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void checkedOk() {
        Intent mScatteredProductBuyIntent = new Intent(owner.fragment.context, ScatteredProductBuyActivity.class);
        // Unlike the other buy listeners, the pending product id is sent under the "dpeId" extra
        // key, not "productId".
        mScatteredProductBuyIntent.putExtra("dpeId", owner.fragment.pendingProductId);
        owner.fragment.context.startActivity(mScatteredProductBuyIntent);
    }
}
