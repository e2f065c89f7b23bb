/*
 * Handles each paged list response for the assignment-partition activity, filling its adapter and
 * advancing its shared page counter. Page 1 replaces the adapter data, ends the pull-to-refresh
 * and scrolls to the top; any later page appends data and settles the load-more footer.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterZrItemInfo;
import com.bellerix.yplan.model.ScatterZrListInfoForList;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

/** 联网完成刷新数据 **/
class AssignmentPartitionListCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final AssignmentPartitionTypeListActivity activity;
    AssignmentPartitionListCallback(AssignmentPartitionTypeListActivity activity) { this.activity = activity; }
    @Override public void onHandleFailure(String message) {
        // Page 1 is a refresh, so a failure clears the list and stops the refresh animation; a
        // later page only marks load-more as failed.
        if (activity.page == 1) { activity.adapter.setNewData(new ArrayList<ScatterZrItemInfo>()); activity.refreshLayout.finishRefresh(); }
        else { activity.adapter.loadMoreFail(); }
        activity.utils.Toast(message, activity.context);
    }
    @Override public void onHandleSuccess(String response) {
        // A nonzero status is handled like a failure but shows no toast, and the page counter is
        // not advanced.
        if (new GsonUtils().getStatus(response)!=0) {
            if (activity.page==1) {
                activity.adapter.setNewData(new ArrayList<ScatterZrItemInfo>());
                activity.refreshLayout.finishRefresh(); activity.recyclerView.smoothScrollToPosition(0);
            } else { activity.adapter.loadMoreFail(); }
            return;
        }
        activity.scatterListInfo = activity.gson.fromJson(new GsonUtils().getMsg(response), ScatterZrListInfoForList.class);
        // The header title comes from the parsed payload even when its list turns out to be empty.
        if (activity.scatterListInfo != null) activity.headerTitle.setText(activity.scatterListInfo.getRepaytypaName());
        // On page 1 a null payload or an empty list still replaces the data with an empty list.
        if (activity.page == 1) {
            if (activity.scatterListInfo!=null) {
                if (activity.scatterListInfo.getList()!=null && activity.scatterListInfo.getList().size()>0) {
                    activity.adapter.setNewData(activity.scatterListInfo.getList());
                } else { activity.adapter.setNewData(new ArrayList<ScatterZrItemInfo>()); }
            } else { activity.adapter.setNewData(new ArrayList<ScatterZrItemInfo>()); }
            activity.refreshLayout.finishRefresh(); activity.recyclerView.smoothScrollToPosition(0);
        } else {
            // A missing or empty later page ends load-more, so the adapter stops asking for more
            // pages.
            if (activity.scatterListInfo!=null) {
                if (activity.scatterListInfo.getList()!=null && activity.scatterListInfo.getList().size()>0) {
                    activity.adapter.addData(activity.scatterListInfo.getList()); activity.adapter.loadMoreComplete();
                } else { activity.adapter.loadMoreEnd(); }
            } else { activity.adapter.loadMoreEnd(); }
        }
        // Only a zero status reaches here; for example, after page 1 loads, page becomes 2, so the
        // next load-more requests page 2.
        activity.page += 1;
    }
}
