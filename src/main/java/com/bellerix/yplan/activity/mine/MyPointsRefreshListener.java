package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class MyPointsRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final MyPointsActivity activity;

    MyPointsRefreshListener(MyPointsActivity myPointsActivity) {
        this.activity = myPointsActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
        // Pull-to-refresh restarts at page 1 before reloading the points list.
        this.activity.page = 1;
        this.activity.loadPoints();
    }
}
