/*
 * Closes DiscoveryFeedBackActivity's popup window when its view is tapped, leaving selectedIndex
 * and permissions untouched.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DiscoveryFeedBackActivity activity;

    DismissClickListener(DiscoveryFeedBackActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
