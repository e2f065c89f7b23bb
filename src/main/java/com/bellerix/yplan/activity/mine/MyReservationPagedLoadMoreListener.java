/*
 * Load-more handler that raises MyReservationActivity's pageNumber by one and calls
 * loadHistoryBookings. It uses the same pageNumber as the current-bookings loader.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MyReservationPagedLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MyReservationActivity activity;

    MyReservationPagedLoadMoreListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.pageNumber++;
        this.activity.loadHistoryBookings();
    }
}
