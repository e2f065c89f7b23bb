/*
 * Click listener that dismisses the content activity's popup window; the field is used without a
 * null check, so the popup must already exist.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final DiscoveryContentActivity activity;

    DismissOnClickListener(DiscoveryContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
