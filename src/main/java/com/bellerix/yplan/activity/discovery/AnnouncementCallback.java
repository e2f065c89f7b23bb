/*
 * Handles the announcement-list response for OfficialAnnouncementActivity, reading and writing its
 * page counter, adapter, refresh layout and parsed bean. The message part of the response is
 * parsed first. Page 1 replaces the list and ends the pull-to-refresh, while later pages append
 * and then either allow more loading or end it. An unparsable later page rolls the page counter
 * back.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.model.OfficialBean;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class AnnouncementCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final OfficialAnnouncementActivity activity;

    AnnouncementCallback(OfficialAnnouncementActivity act) {
        activity = act;
    }

    @Override
    public void onHandleSuccess(String s) {
        activity.officialBean = activity.gson.fromJson(activity.gsonUtils.getMsg(s), OfficialBean.class);
        // A null bean means nothing parsed. Page 1 just ends the refresh, while page n>1 moves the
        // counter back to n-1; for example, page 3 failing leaves page 2, the last page that
        // loaded.
        if (activity.officialBean == null) {
            if (activity.page == 1) {
                activity.refreshLayout.finishRefresh();
            } else {
                activity.page--;
                activity.adapter.loadMoreFail();
            }
            return;
        }

        // Page 1 replaces the list and calls refreshLayout.finishRefresh(); later pages append.
        if (activity.page == 1) {
            activity.adapter.setNewData(activity.officialBean.getAnnouncementList());
            activity.refreshLayout.finishRefresh();
        } else {
            if (activity.officialBean.getAnnouncementList() != null) {
                activity.adapter.addData(activity.officialBean.getAnnouncementList());
            }
            // A non-empty page allows more loading. An empty page, or one with no list, ends
            // load-more and adds the footer.
            if (activity.officialBean.getAnnouncementList() != null && activity.officialBean.getAnnouncementList().size() > 0) {
                activity.adapter.loadMoreComplete();
            } else {
                // 完成
                activity.adapter.loadMoreEnd(true);
                activity.adapter.addFooterView(activity.footerView);
            }
        }
    }

    @Override
    public void onHandleFailure(String s) {
        new Utils().Toast(s, activity.context);
        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh();
        } else {
            activity.page--;
            activity.adapter.loadMoreFail();
        }
    }
}
