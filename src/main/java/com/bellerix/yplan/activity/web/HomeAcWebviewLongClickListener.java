/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class HomeAcWebviewLongClickListener implements View.OnLongClickListener {
    final HomeAcWebviewActivity homeAcWebviewActivity;

    HomeAcWebviewLongClickListener(HomeAcWebviewActivity homeAcWebviewActivity){
        this.homeAcWebviewActivity = homeAcWebviewActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
