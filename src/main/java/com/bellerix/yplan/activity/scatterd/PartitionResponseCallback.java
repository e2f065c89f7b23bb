/*
 * Applies a product list response to the partition list screen, choosing its behavior from
 * activity.pageNumber. Page 1 replaces the list and finishes the pull-to-refresh; a later page
 * appends and settles the adapter's load-more state. A non-zero status, or a failure on a later
 * page, steps pageNumber back by one, so the next load-more increments it to the same page again.
 */
package com.bellerix.yplan.activity.scatterd;

import android.view.View;

import com.bellerix.yplan.model.ScatterdProductListBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

class PartitionResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredPartitionTypeListActivity activity;

    PartitionResponseCallback(ScatteredPartitionTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {

        // A non-zero status is handled like a failure, except there is no toast and page 1 also
        // scrolls back to the top.
        if (new GsonUtils().getStatus(result) != 0) {
            if (activity.pageNumber == 1) {
                activity.adapter.setNewData(new ArrayList<>());
                activity.sortLayout.setVisibility(View.GONE);
                activity.refreshLayout.finishRefresh();
                activity.recyclerView.smoothScrollToPosition(0);
            } else {
                // For example, if page 3 fails, pageNumber returns to 2 and the next load-more
                // asks for page 3 again.
                activity.pageNumber--;
                activity.adapter.loadMoreFail();
            }
            return;
        }
        activity.productListBean = activity.gson.fromJson(new GsonUtils().getMsg(result), ScatterdProductListBean.class);
        activity.sortLayout.setVisibility(View.VISIBLE);
        // Flag "0" always hides the header text. Otherwise the list title is shown when a bean was
        // parsed, and the header is left untouched when it was null.
        if (activity.flag.equals("0")) {
            activity.topContent.setVisibility(View.GONE);
        } else if (activity.productListBean != null) {
            activity.topContent.setText(activity.productListBean.getTitleStr());
            activity.topContent.setVisibility(View.VISIBLE);
        }
        if (activity.pageNumber == 1) {
            if (activity.productListBean == null || activity.productListBean.getList() == null || activity.productListBean.getList().size() <= 0) {
                activity.adapter.setNewData(new ArrayList<>());
                // Hides again the sort bar made visible above, because the first page came back
                // empty.
                activity.sortLayout.setVisibility(View.GONE);
            } else
                activity.adapter.setNewData(activity.productListBean.getList());
            activity.refreshLayout.finishRefresh();
            activity.recyclerView.smoothScrollToPosition(0);
        } else {
            if (activity.productListBean == null || activity.productListBean.getList() == null || activity.productListBean.getList().size() <= 0) {
                // An empty later page means there is no more data, so load-more ends instead of
                // failing.
                activity.adapter.loadMoreEnd();
            } else {
                activity.adapter.addData(activity.productListBean.getList());
                activity.adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onHandleFailure(String error) {
        if (activity.pageNumber == 1) {
            activity.adapter.setNewData(new ArrayList<>());
            activity.sortLayout.setVisibility(View.GONE);
            activity.refreshLayout.finishRefresh();
        } else {
            activity.pageNumber--;
            activity.adapter.loadMoreFail();
        }

        activity.utils.Toast(error, activity.context);
    }
}
