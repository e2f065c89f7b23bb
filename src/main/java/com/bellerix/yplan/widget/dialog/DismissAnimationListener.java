/*
 * Dismisses a FastInvestmentBuyPopup once an animation finishes, so that popup disappears only
 * after its exit animation has played. Start and repeat events are ignored.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final FastInvestmentBuyPopup popup;

    DismissAnimationListener(FastInvestmentBuyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
