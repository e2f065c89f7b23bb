/*
 * Opens the buy screen for the list item the user tapped, once the depository-user check started
 * by PartitionItemClickHandler passes. dpeId is captured per tap, so each check opens its own
 * product.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class PartitionBuyCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final PartitionItemClickHandler parent;
    final String dpeId;

    PartitionBuyCheckListener(PartitionItemClickHandler parent, String dpeId) {
        this.parent = parent;
        this.dpeId = dpeId;
    }

    @Override
    public void checkedOk() {
        parent.activity.startActivity(new Intent(parent.activity.context, ScatteredProductBuyActivity.class).putExtra("dpeId", dpeId));
    }
}
