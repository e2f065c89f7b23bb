/*
 * Turns a hot-area page response into list updates on HotfocusActivity, using the activity's
 * shared page counter to choose between replacing the list (page 1) and appending to it. A failed
 * request and a body that parses to null end the same way, except that only the failure shows a
 * toast.
 */
package com.bellerix.yplan.activity.Information;

import com.google.gson.Gson;
import com.bellerix.yplan.model.HotAreaBean;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class HotAreaCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final HotfocusActivity activity;

    HotAreaCallback(HotfocusActivity hotfocusActivity) {
        activity = hotfocusActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        new Utils().Toast(message, activity);
        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh();
        } else {
            // Undoes the increment made by the load-more listener, so the next load-more asks for
            // the same page again; e.g. page 3 fails, page drops back to 2, and the retry requests
            // 3.
            activity.page--;
            activity.hotAreaAdapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String string) {
        activity.areaBean = new Gson().fromJson(activity.gsonUtils.getMsg(string), HotAreaBean.class);
        if (activity.areaBean == null) {
            if (activity.page == 1) {
                activity.refreshLayout.finishRefresh();
            } else {
                activity.page--;
                activity.hotAreaAdapter.loadMoreFail();
            }
            return;
        }

        if (activity.page == 1) {
            activity.hotAreaAdapter.setNewData(activity.areaBean.getZoneList());
            activity.refreshLayout.finishRefresh();
        } else if (activity.areaBean.getZoneList() != null
                && activity.areaBean.getZoneList().size() > 0) {
            activity.hotAreaAdapter.addData(activity.areaBean.getZoneList());
            activity.hotAreaAdapter.loadMoreComplete();
        } else {
            activity.hotAreaAdapter.loadMoreEnd();
        }
    }
}
