/*
 * Consumes every long press by returning true, so no default long-press action runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class VipRuleLongClickListener implements View.OnLongClickListener {
    final VipRuleActivity activity;

    VipRuleLongClickListener(VipRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
