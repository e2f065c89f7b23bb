/*
 * Finishes the right-dock slide started by FloatViewTouchListener. When the animation ends, it
 * writes the final left margin into the shared activityBtnParams and records that the button sits
 * on the right.
 */
package com.bellerix.yplan.fragment.home;

import android.view.View;
import android.view.animation.Animation;

class DockRightAnimationListener implements Animation.AnimationListener {
    final FloatViewTouchListener touchListener;
    final View view;

    DockRightAnimationListener(FloatViewTouchListener touchListener, View view) {
        this.touchListener = touchListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Screen width minus view width puts the view's right edge flush with the screen: a 1080
        // screen and a 160 view give 920.
        touchListener.fragment.activityBtnParams.leftMargin = touchListener.fragment.utils.getScreenWidth(touchListener.fragment.context) - view.getWidth();
        view.setLayoutParams(touchListener.fragment.activityBtnParams);
        // atLeftEdge false marks the view as docked on the right for the next drag.
        touchListener.fragment.atLeftEdge = false;
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
