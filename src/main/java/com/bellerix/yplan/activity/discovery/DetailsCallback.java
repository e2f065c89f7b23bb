/*
 * Fills OfficialAnnouncementDetailsActivity with a fetched announcement. On success the response's
 * message part is parsed into detailsInfo, logged and then shown; on failure the response text
 * appears as a toast.
 */
package com.bellerix.yplan.activity.discovery;

import android.util.Log;

import com.bellerix.yplan.model.OfficialAnnouncementDetailsInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class DetailsCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final OfficialAnnouncementDetailsActivity activity;

    DetailsCallback(OfficialAnnouncementDetailsActivity act) {
        activity = act;
    }

    @Override
    public void onHandleSuccess(String s) {
        // Only the part returned by GsonUtils.getMsg is parsed, not the whole response.
        activity.detailsInfo = activity.gson.fromJson(new GsonUtils().getMsg(s), OfficialAnnouncementDetailsInfo.class);
        Log.e("公告详情实体类", activity.detailsInfo.toString());
        activity.showDetails();
    }

    @Override
    public void onHandleFailure(String s) {
        activity.utils.Toast(s, activity.context);
    }
}
