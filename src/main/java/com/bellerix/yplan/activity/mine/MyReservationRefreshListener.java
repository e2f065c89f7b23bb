/*
 * On pull-to-refresh, resets the shared pageNumber to 1 and reloads the list chosen by
 * isCurrentTab: loadCurrentBookings when it is true, loadHistoryBookings otherwise. The reset
 * comes first so either reload starts at page 1.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class MyReservationRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final MyReservationActivity activity;

    MyReservationRefreshListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.activity.pageNumber = 1;
        if (this.activity.isCurrentTab) {
            this.activity.loadCurrentBookings();
        } else {
            this.activity.loadHistoryBookings();
        }
    }
}
