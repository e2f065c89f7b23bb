/*
 * Finishes the right-edge snap. When the slide ends, it sets the button's margin to screen width
 * minus its width and marks it as docked right.
 */
package com.bellerix.yplan.fragment.discovery;

import android.view.View;
import android.view.animation.Animation;

class SnapRightAnimationListener implements Animation.AnimationListener {
    final FloatDragTouchListener parent;
    final View view;

    SnapRightAnimationListener(FloatDragTouchListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example: a 1080 px screen and a 120 px view give leftMargin 960, flush with the right
        // edge.
        this.parent.fragment.iconLayoutParams.leftMargin = this.parent.fragment.utils.getScreenWidth(this.parent.fragment.context) - this.view.getWidth();
        this.view.setLayoutParams(this.parent.fragment.iconLayoutParams);
        // With atLeftEdge false, the next drag uses the right-docked rules, and a later tap resets
        // the margin to this same value.
        this.parent.fragment.atLeftEdge = false;
        animation.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
