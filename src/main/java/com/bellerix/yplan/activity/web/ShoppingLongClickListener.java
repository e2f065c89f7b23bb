/*
 * Returns true for every long press on the view it is attached to, consuming the press so the
 * view's default long-press handling does not run.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class ShoppingLongClickListener implements View.OnLongClickListener {
    final ShoppingWebViewActivity activity;

    ShoppingLongClickListener(ShoppingWebViewActivity shoppingWebViewActivity) {
        this.activity = shoppingWebViewActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
