/*
 * Once ProcessCheckUtil's checks pass, starts one of two fast-investment buy screens from the
 * fragment's context, carrying the product the fragment stored earlier.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;

import com.bellerix.yplan.activity.fast.FastInvestmentBespeakBuyActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/**
 * bespeak picks the bespeak buy screen over the plain one; both get pendingProductId as
 * "productId".
 */
class FastBuyCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final HomeActionHandler owner;
    final boolean bespeak;

    FastBuyCheckListener(HomeActionHandler owner, boolean bespeak) {
        this.owner = owner;
        this.bespeak = bespeak;
    }

    @Override
    public void checkedOk() {
        // Each branch below replaces this first Intent, so only the chosen branch's screen is
        // started.
        Intent mFastInvestmentBuyIntent = new Intent();
        if (bespeak) {
            mFastInvestmentBuyIntent = new Intent(owner.fragment.context, FastInvestmentBespeakBuyActivity.class);
        } else {
            mFastInvestmentBuyIntent = new Intent(owner.fragment.context, FastInvestmentBuyActivity.class);
        }
        // pendingProductId is read when the checks finish, not when this listener was built, so it
        // carries the fragment's value at that moment.
        mFastInvestmentBuyIntent.putExtra("productId", owner.fragment.pendingProductId);
        owner.fragment.context.startActivity(mFastInvestmentBuyIntent);
    }
}
