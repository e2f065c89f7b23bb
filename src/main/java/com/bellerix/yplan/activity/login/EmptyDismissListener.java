/*
 * Dismiss listener for a SplashActivity popup whose callback does nothing, so closing that popup
 * has no side effect.
 */
package com.bellerix.yplan.activity.login;

import android.widget.PopupWindow;

class EmptyDismissListener implements PopupWindow.OnDismissListener {
    final SplashActivity activity;

    EmptyDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDismiss() {
    }
}
