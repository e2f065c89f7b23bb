/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class SafeAssuranceWebLongClickListener implements View.OnLongClickListener {
    final SafeAssuranceWebActivity safeAssuranceWebActivity;

    SafeAssuranceWebLongClickListener(SafeAssuranceWebActivity safeAssuranceWebActivity){
        this.safeAssuranceWebActivity = safeAssuranceWebActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
