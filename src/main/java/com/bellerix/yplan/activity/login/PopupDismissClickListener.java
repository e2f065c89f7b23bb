package com.bellerix.yplan.activity.login;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the popup first, then tells the activity the user confirmed, so the confirm handler
 * runs with the popup closed.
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
        this.activity.onPopupConfirm();
    }
}
