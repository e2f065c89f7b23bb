/*
 * Opens the scattered-product purchase screen once the depository-user checks pass, passing the
 * product id this callback was created with as the "dpeId" extra.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;

import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class BuyCheckedCallback implements ProcessCheckUtil.OnCheckedListener {
    final ProductItemListener outer;
    final String dpeId;

    BuyCheckedCallback(ProductItemListener outer, String dpeId) {
        this.outer = outer;
        this.dpeId = dpeId;
    }

    @Override
    public void checkedOk() {
        // Uses the fragment's stored context field rather than getActivity().
        outer.fragment.startActivity(new Intent(outer.fragment.context, ScatteredProductBuyActivity.class).putExtra("dpeId", dpeId));
    }
}
