package com.bellerix.yplan.fragment.investment;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the slide to the right ends, this fixes the view against the right edge and marks it
 * docked right.
 */
class SnapRightAnimationListener implements Animation.AnimationListener {

    final DraggableTouchListener outer;
    final View view;

    SnapRightAnimationListener(DraggableTouchListener listener, View view) {
        outer = listener;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Snap the view to the right edge of the screen
        outer.fragment.buttonLayoutParams.leftMargin = outer.fragment.utils.getScreenWidth(outer.fragment.context) - view.getWidth();
        view.setLayoutParams(outer.fragment.buttonLayoutParams);
        outer.fragment.atLeftEdge = false;
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
