package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class MyReservationRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final MyReservationActivity activity;

    MyReservationRefreshListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
        // Reset the shared pageNumber to 1, then reload only the tab currently shown.
        this.activity.pageNumber = 1;
        if (this.activity.isCurrentTab) {
            this.activity.loadCurrentBookings();
        } else {
            this.activity.loadHistoryBookings();
        }
    }
}
