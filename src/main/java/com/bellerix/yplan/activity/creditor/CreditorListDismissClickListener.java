/*
 * Closes the creditor list activity's popup window on click; popupWindow is read from the activity
 * at click time, not when the listener is built.
 */
package com.bellerix.yplan.activity.creditor;

import android.view.View;

// 点击popupWindow的dismiss事件监听
class CreditorListDismissClickListener implements View.OnClickListener {
    final ScantterCreditorListActivity activity;

    CreditorListDismissClickListener(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
