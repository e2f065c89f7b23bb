package com.bellerix.yplan.fragment.investment;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the slide to the left ends, this fixes the view in its final position at the left edge.
 */
class SnapLeftAnimationListener implements Animation.AnimationListener {

    final DraggableTouchListener outer;
    final View view;

    SnapLeftAnimationListener(DraggableTouchListener listener, View view) {
        outer = listener;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Zero left margin keeps the view at the left edge after the animation ends.
        outer.fragment.buttonLayoutParams.leftMargin = 0;
        view.setLayoutParams(outer.fragment.buttonLayoutParams);
        outer.fragment.atLeftEdge = true;
        animation.cancel();
        // Clearing the animation stops the finished animation from staying applied to the view.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
