/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class SafetyAssuranceLongClickListener implements View.OnLongClickListener {
    final SafetyAssuranceActivity safetyAssuranceActivity;

    SafetyAssuranceLongClickListener(SafetyAssuranceActivity safetyAssuranceActivity){
        this.safetyAssuranceActivity = safetyAssuranceActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
