/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling of its own.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class SafeAssuranceSecondLongClickListener implements View.OnLongClickListener {
    final SafeAssuranceSecondWebActivity safeAssuranceSecondActivity;

    SafeAssuranceSecondLongClickListener(SafeAssuranceSecondWebActivity safeAssuranceSecondActivity){
        this.safeAssuranceSecondActivity = safeAssuranceSecondActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
