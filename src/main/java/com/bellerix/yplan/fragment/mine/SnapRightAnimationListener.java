package com.bellerix.yplan.fragment.mine;

import android.view.View;
import android.view.animation.Animation;

class SnapRightAnimationListener implements Animation.AnimationListener {
    final FloatingViewTouchListener touchListener;
    final View target;

    SnapRightAnimationListener(FloatingViewTouchListener touchListener, View target) {
        this.touchListener = touchListener;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The margin puts the right edge of the view at the screen edge. For example, 1080 − 150 =
        // 930. atLeftEdge false marks the button as docked right.
        touchListener.fragment.activityParams.leftMargin = touchListener.fragment.utils.getScreenWidth(touchListener.fragment.mContext) - target.getWidth();
        target.setLayoutParams(touchListener.fragment.activityParams);
        touchListener.fragment.atLeftEdge = false;
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
