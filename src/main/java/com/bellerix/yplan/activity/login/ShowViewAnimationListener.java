/*
 * Animation listener that expands the registration screen's command group; it mirrors the hide
 * listener. The second command group is disabled while the animation runs. At the end it is
 * re-enabled, the command group becomes VISIBLE, isCommandExpanded becomes true and the animation
 * is cleared.
 */
package com.bellerix.yplan.activity.login;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
    final RegiestActivity activity;

    ShowViewAnimationListener(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.secondCommandGroup.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.secondCommandGroup.setEnabled(true);
        activity.commandGroup.setVisibility(View.VISIBLE);
        activity.isCommandExpanded = true;
        activity.animationGroup.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
