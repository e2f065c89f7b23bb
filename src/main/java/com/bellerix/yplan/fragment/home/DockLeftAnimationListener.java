package com.bellerix.yplan.fragment.home;

import android.view.View;
import android.view.animation.Animation;

class DockLeftAnimationListener implements Animation.AnimationListener {
    final FloatViewTouchListener touchListener;
    final View view;

    DockLeftAnimationListener(FloatViewTouchListener touchListener, View view) {
        this.touchListener = touchListener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // TranslateAnimation only moves the drawing, so the left-edge position has to be committed
        // to the layout params once it ends.
        touchListener.fragment.activityBtnParams.leftMargin = 0;
        view.setLayoutParams(touchListener.fragment.activityBtnParams);
        // atLeftEdge true marks the view as docked on the left; the drag code reads it on the
        // next move.
        touchListener.fragment.atLeftEdge = true;
        animation.cancel();
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
