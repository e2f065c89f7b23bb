/*
 * Closes RemindMessageListActivity when the back control is clicked.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

/**
 * 返回按钮点击。
 */
class BackClickListener implements View.OnClickListener {
    final RemindMessageListActivity activity;

    BackClickListener(RemindMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
