/*
 * Runs when the check started by ScatteredCreditorItemListener.onSelect passes. It builds an
 * intent from the list activity's context for ScatteredProductBuyActivity and starts it from that
 * activity.
 */
package com.bellerix.yplan.activity.creditor;

import android.content.Intent;

import com.bellerix.yplan.activity.scatterd.ScatteredProductBuyActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class ScatteredCreditorCheckedListener implements ProcessCheckUtil.OnCheckedListener {
    final ScatteredCreditorItemListener listener;

    ScatteredCreditorCheckedListener(ScatteredCreditorItemListener scatteredCreditorItemListener) {
        this.listener = scatteredCreditorItemListener;
    }

    @Override
    public void checkedOk() {
        // The activity is reached through the item listener, which is what gives this class access
        // to the saved dpeId.
        ScatteredCreditorListActivity scatteredCreditorListActivity = this.listener.activity;
        Intent intent = new Intent(scatteredCreditorListActivity.context, ScatteredProductBuyActivity.class);
        // The dpeId saved by onSelect travels as the "dpeId" extra.
        intent.putExtra("dpeId", this.listener.activity.dpeId);
        scatteredCreditorListActivity.startActivity(intent);
    }
}
