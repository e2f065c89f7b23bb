/*
 * Returns true to consume every long press on its view, so no default long-press action runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class VipPrivilegeLongClickListener implements View.OnLongClickListener{
    final VipPrivilegeActivity activity;

    VipPrivilegeLongClickListener(VipPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
