/*
 * Runs once the depository-user check passes for a tapped product, then opens the purchase screen
 * with that product's id as the "dpeId" extra, reaching the activity through the parent listener.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/** 点击购买 **/
class BuyCheckedListener implements ProcessCheckUtil.OnCheckedListener {
    final ProductItemClickListener parent;
    final String dpeId;
    BuyCheckedListener(ProductItemClickListener parent, String dpeId) { this.parent = parent; this.dpeId = dpeId; }
    @Override public void checkedOk() {
        AssignmentPartitionTypeListActivity a = parent.activity;
        a.startActivity(new Intent(a.context, ScatterZrBuyNewActivity.class).putExtra("dpeId", dpeId));
    }
}
