/*
 * Listener for the registration screen's arrow animation: when it ends, the arrow gets the
 * expand-less icon and its animation is cleared, so the view stays in that still state.
 */
package com.bellerix.yplan.activity.login;

import android.view.animation.Animation;

import com.bellerix.yplan.R;

/**
 * 收起动画监听器
 */
class ExpandLessAnimationListener implements Animation.AnimationListener {
    final RegiestActivity activity;

    ExpandLessAnimationListener(RegiestActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
      activity.arrowImage.setImageResource(R.drawable.ic_expand_less);
      activity.arrowImage.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  }
