/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class HomeWebViewLongPressBlocker implements View.OnLongClickListener {
    final HomeWebViewActivity homeWebViewActivity;

    HomeWebViewLongPressBlocker(HomeWebViewActivity homeWebViewActivity){
        this.homeWebViewActivity = homeWebViewActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
