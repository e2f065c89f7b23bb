package com.bellerix.yplan.activity.login;

import android.view.View;
import android.widget.PopupWindow;

/**
 * "Next time": dismisses the update popup first, then goes on to the splash settings request as
 * when no update is needed.
 */
class PopupDismissClickListener implements View.OnClickListener {
    final SplashActivity activity;

    final PopupWindow popupWindow;

    PopupDismissClickListener(SplashActivity splashActivity, PopupWindow popupWindow) {
        this.activity = splashActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
        this.activity.requestVersionInfo();
    }
}
