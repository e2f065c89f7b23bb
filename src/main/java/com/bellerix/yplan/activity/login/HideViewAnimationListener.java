/*
 * Animation listener that collapses the registration screen's command group. While the animation
 * runs, the second command group is disabled so it cannot be used mid-animation. At the end it is
 * re-enabled, the command group is set to GONE, isCommandExpanded becomes false and the animation
 * is cleared from animationGroup.
 */
package com.bellerix.yplan.activity.login;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
    final RegiestActivity activity;

    HideViewAnimationListener(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.secondCommandGroup.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.secondCommandGroup.setEnabled(true);
        activity.commandGroup.setVisibility(View.GONE);
        activity.isCommandExpanded = false;
        activity.animationGroup.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
