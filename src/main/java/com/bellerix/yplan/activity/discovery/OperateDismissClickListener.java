/*
 * Click listener that only dismisses the operate activity's popup window, without changing
 * selectedIndex or requesting any permission.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class OperateDismissClickListener implements View.OnClickListener {
    final DiscoveryOperateActivity activity;
    OperateDismissClickListener(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
