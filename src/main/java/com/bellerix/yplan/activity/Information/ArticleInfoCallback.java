/*
 * Applies one page of a zone's article list to InformationAreaActivity.
 * InformationLoadMoreListener raises the activity's shared page field before each request. On a
 * failure or an unparsable reply, this callback lowers it again, so page stays the last page that
 * loaded. Page 1 replaces the list and later pages append to it.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.InformationBean;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ArticleInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final InformationAreaActivity activity;

    ArticleInfoCallback(InformationAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        new Utils().Toast(errorMessage, activity.getApplicationContext());
        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh();
        } else {
            // Example: a request for page 3 fails, page drops back to 2, and loadMoreFail lets the
            // next scroll ask for page 3 again.
            activity.page--;
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        activity.information = new Gson().fromJson(activity.gsonUtils.getMsg(resultMessage), InformationBean.class);
        // A null parse result is handled exactly like a network failure.
        if (activity.information == null) {
            if (activity.page == 1) {
                activity.refreshLayout.finishRefresh();
            } else {
                activity.page--;
                activity.adapter.loadMoreFail();
            }
            return;
        }

        // The header swaps from its empty layout to its content layout once any page loads;
        // initAdapter starts it the other way round.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);
        ImageView iconView = activity.headerView.findViewById(R.id.iv_title);
        TextView titleView = activity.headerView.findViewById(R.id.tv_title);
        TextView descrView = activity.headerView.findViewById(R.id.tv_describe);
        Glide.with(activity.getApplicationContext()).load(activity.information.getZoneMap().getIconImg()).into(iconView);
        titleView.setText(activity.information.getZoneMap().getName());
        descrView.setText(activity.information.getZoneMap().getDescription());
        if (activity.page == 1) {
            activity.adapter.setNewData(activity.information.getWordList());
            activity.refreshLayout.finishRefresh();
        } else {
            if (activity.information.getWordList() != null && activity.information.getWordList().size() > 0) {
                activity.adapter.addData(activity.information.getWordList());
                activity.adapter.loadMoreComplete();
            } else {
                // A missing or empty later page marks the end of the list.
                activity.adapter.loadMoreEnd();
            }
        }
    }
}
