/*
 * Acts as the ProcessCheckUtil callback for privilege buys and starts the screen from the
 * fragment's context rather than from the fragment.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;

import com.bellerix.yplan.activity.fast.PrivilegeFastBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/**
 * Once the checks pass, opens the privilege buy screen with pendingProductId as "productId".
 */
class PrivilegeBuyCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final HomeActionHandler owner;

    PrivilegeBuyCheckListener(HomeActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void checkedOk() {
        Intent mPrivilegeFastBuyIntent = new Intent(owner.fragment.context, PrivilegeFastBuyActivity.class);
        // pendingProductId is read when the checks complete, so it holds whichever product the
        // fragment stored last.
        mPrivilegeFastBuyIntent.putExtra("productId", owner.fragment.pendingProductId);
        owner.fragment.context.startActivity(mPrivilegeFastBuyIntent);
    }
}
