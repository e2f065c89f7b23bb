/*
 * Dismiss listener for the popup that sets the arrow view back to the command_down drawable when
 * the popup closes.
 */
package com.bellerix.yplan.activity.web;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;

class ScantterPopupDismissListener implements PopupWindow.OnDismissListener{
    final ScantterMultipleActivity scantterMultipleActivity;
    final ImageView arrowView;

    ScantterPopupDismissListener(ScantterMultipleActivity scantterMultipleActivity, ImageView arrowView){
        this.scantterMultipleActivity = scantterMultipleActivity;
        this.arrowView = arrowView;
    }

    @Override
    public void onDismiss() {
        arrowView.setBackgroundResource(R.drawable.command_down);
        if (arrowView != null) {
            arrowView.setBackgroundResource(R.drawable.command_down);
        }
    }
}
