/*
 * On pull-to-refresh of the recommend record list, resets the activity's page counter to 1 before
 * calling loadRecords, so loading starts again from the first page.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class RecommentRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener{

    final RecommentRecordActivity activity;

    RecommentRecordRefreshListener(RecommentRecordActivity activity){this.activity = activity;}
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadRecords();
    }

}
