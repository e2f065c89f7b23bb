/*
 * Handles a tap on the splash skip area: it navigates at once, then sets jumpClicked so that
 * JumpTimer.onFinish does not navigate a second time; any exception is only printed.
 */
package com.bellerix.yplan.activity.login;

import android.view.View;

class JumpClickListener implements View.OnClickListener {
    final SplashActivity activity;

    JumpClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.goToNextScreen();
            activity.jumpClicked =true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
