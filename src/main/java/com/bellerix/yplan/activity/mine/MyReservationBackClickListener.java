/*
 * Click handler that closes MyReservationActivity by calling finish on it. The view argument is
 * ignored.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

class MyReservationBackClickListener implements View.OnClickListener {
    final MyReservationActivity activity;

    MyReservationBackClickListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
