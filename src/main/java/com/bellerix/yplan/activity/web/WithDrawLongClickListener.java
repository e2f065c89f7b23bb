/*
 * Returning true consumes every long press on any view this is set on, so default long-press
 * handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class WithDrawLongClickListener implements View.OnLongClickListener {
    final WithDrawNewActivity activity;

    WithDrawLongClickListener(WithDrawNewActivity withDrawNewActivity) {
        activity = withDrawNewActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
