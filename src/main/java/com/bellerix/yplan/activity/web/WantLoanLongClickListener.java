/*
 * Returning true consumes every long press on any view this is set on, so default long-press
 * handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class WantLoanLongClickListener implements View.OnLongClickListener {
    final WantLoanWebActivity activity;

    WantLoanLongClickListener(WantLoanWebActivity wantLoanWebActivity) {
        activity = wantLoanWebActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
