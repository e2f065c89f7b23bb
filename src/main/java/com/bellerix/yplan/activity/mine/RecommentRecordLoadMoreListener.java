/*
 * Handles load-more on the recommend record list by advancing the activity's page counter and then
 * calling loadRecords, so the increment comes first.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RecommentRecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    final RecommentRecordActivity activity;
    RecommentRecordLoadMoreListener(RecommentRecordActivity activity){this.activity = activity;}

    @Override
    public void onLoadMoreRequested() {
        activity.page ++;
        activity.loadRecords();
    }
}
