/*
 * Long-press listener that reports every long press as consumed, so the view runs no further
 * long-press handling of its own.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class ExchangeRedLongClickListener implements View.OnLongClickListener {
    final ExchangeRedActivity exchangeRedActivity;

    ExchangeRedLongClickListener(ExchangeRedActivity exchangeRedActivity){
        this.exchangeRedActivity = exchangeRedActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
