/*
 * Click handler that closes MyPointsActivity by calling finish on it. The clicked view is not
 * used.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

class MyPointsBackClickListener implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsBackClickListener(MyPointsActivity myPointsActivity) {
        this.activity = myPointsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
