/*
 * Load-more handler that raises MyReservationActivity's pageNumber by one and calls
 * loadCurrentBookings. pageNumber is shared with the history loader and the refresh listener.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MyReservationLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MyReservationActivity activity;

    MyReservationLoadMoreListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.pageNumber++;
        this.activity.loadCurrentBookings();
    }
}
