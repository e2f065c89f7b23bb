/*
 * Removes the given popup layout from the fragment's main layout only when its animation ends, so
 * the view stays on screen for the whole exit animation.
 */
package com.bellerix.yplan.fragment.home;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class RemoveViewAnimationListener implements Animation.AnimationListener {
    final HomenewFragment fragment;
    final LinearLayout layout;

    RemoveViewAnimationListener(HomenewFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mainLayout.removeView(layout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
