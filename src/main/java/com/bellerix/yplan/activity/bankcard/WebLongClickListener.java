/*
 * Returning true from onLongClick reports the press as handled, so the view's own long-press
 * behaviour, such as a context menu, does not run.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.View;

/**
 * 消费长按事件
 */
class WebLongClickListener implements View.OnLongClickListener {
    private final OpenBankDepositoryWebActivity activity;

    WebLongClickListener(OpenBankDepositoryWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
