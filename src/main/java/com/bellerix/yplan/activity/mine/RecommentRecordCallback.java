package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.UserRecommentRecords;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RecommentRecordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RecommentRecordActivity activity;

    RecommentRecordCallback(RecommentRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        UserRecommentRecords userRecommentRecords = gson.fromJson(new GsonUtils().getMsg(result), UserRecommentRecords.class);
        // recordList is assigned before message 10001 is posted, so the activity's handler reads
        // the new list when it runs.
        activity.recordList = userRecommentRecords.getDataList();
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onHandleFailure(String error) {
        // The error text from the HTTP layer is shown as-is in a toast. The refresh is finished and,
        // past page 1, the page is stepped back and the load-more is marked failed.
        new Utils().Toast(error,activity.context);
        activity.refreshLayout.finishRefresh();
        if (activity.page > 1) {
            activity.page--;
            activity.adapter.loadMoreFail();
        }
    }
}
