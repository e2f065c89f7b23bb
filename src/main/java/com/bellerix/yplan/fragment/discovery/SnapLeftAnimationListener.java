/*
 * Finishes the left-edge snap started on release. When the slide ends, it gives the button margin
 * 0 and marks it as docked left.
 */
package com.bellerix.yplan.fragment.discovery;

import android.view.View;
import android.view.animation.Animation;

class SnapLeftAnimationListener implements Animation.AnimationListener {
    final FloatDragTouchListener parent;
    final View view;

    SnapLeftAnimationListener(FloatDragTouchListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The slide only shifted where the view was drawn. Setting leftMargin to 0 and reapplying
        // the params moves the view itself.
        this.parent.fragment.iconLayoutParams.leftMargin = 0;
        this.view.setLayoutParams(this.parent.fragment.iconLayoutParams);
        // The next move event reads this flag to choose the left-docked drag rules.
        this.parent.fragment.atLeftEdge = true;
        animation.cancel();
        // Clearing the animation drops the translated offset, so the view is not drawn shifted
        // past its new margin.
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
