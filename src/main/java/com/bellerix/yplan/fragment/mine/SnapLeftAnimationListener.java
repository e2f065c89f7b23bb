package com.bellerix.yplan.fragment.mine;

import android.view.View;
import android.view.animation.Animation;

class SnapLeftAnimationListener implements Animation.AnimationListener {
    final FloatingViewTouchListener touchListener;
    final View target;

    SnapLeftAnimationListener(FloatingViewTouchListener touchListener, View target) {
        this.touchListener = touchListener;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the slide ends, the translation is replaced by a real margin of 0. atLeftEdge true
        // marks the button as docked left.
        touchListener.fragment.activityParams.leftMargin = 0;
        target.setLayoutParams(touchListener.fragment.activityParams);
        touchListener.fragment.atLeftEdge = true;
        animation.cancel();
        target.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
