/*
 * Dismiss listener for the update popup that ends the whole process when dismissed while it is
 * shown.
 */
package com.bellerix.yplan.activity.login;

import android.widget.PopupWindow;

class ExitOnDismissListener implements PopupWindow.OnDismissListener {
    final SplashActivity activity;

    ExitOnDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDismiss() {
        // Dismissal while updatePopupShown is false is ignored, so the app keeps running.
        if (this.activity.updatePopupShown) {
            this.activity.destroyed = true;
            System.exit(0);
        }
    }
}
