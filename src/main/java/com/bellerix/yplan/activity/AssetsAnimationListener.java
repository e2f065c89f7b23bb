package com.bellerix.yplan.activity;

import android.animation.Animator;

/**
 * Colours the tab label as selected when its tab animation starts; selectTab has just reset every
 * label to the normal colour.
 */
class AssetsAnimationListener implements Animator.AnimatorListener {
    final MainActivity activity;

    AssetsAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.assetsText.setTextColor(activity.selectedTextColor);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
