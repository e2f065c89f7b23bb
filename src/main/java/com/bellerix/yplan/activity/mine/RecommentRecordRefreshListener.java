package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class RecommentRecordRefreshListener implements com.scwang.smartrefresh.layout.b.d_2{

    final RecommentRecordActivity activity;

    RecommentRecordRefreshListener(RecommentRecordActivity activity){this.activity = activity;}
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // A pull to refresh restarts from page 1 before loading.
        activity.page = 1;
        activity.loadRecords();
    }

}
