/*
 * Closes a FastInvestmentBuyLitePopup only after the animation it listens to has ended, so the
 * panel finishes sliding out before the window disappears.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.animation.Animation;

class LitePopupDismissListener implements Animation.AnimationListener
{
    final FastInvestmentBuyLitePopup popup;

    LitePopupDismissListener(FastInvestmentBuyLitePopup infoPopup)
    {
        this.popup = infoPopup;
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
