/*
 * Handles a hot-article page reply the same way the area callback handles areas. The message
 * payload is parsed into HotArticleBean. Page 1 replaces the article list and stops the refresh
 * header, and later pages append to it or end load-more.
 */
package com.bellerix.yplan.activity.Information;

import com.google.gson.Gson;
import com.bellerix.yplan.model.HotArticleBean;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class HotArticleCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final HotfocusActivity activity;

    HotArticleCallback(HotfocusActivity hotfocusActivity) {
        activity = hotfocusActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        new Utils().Toast(message, activity);
        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh();
        } else {
            // Rolls the load-more increment back so a retry fetches this same page.
            activity.page--;
            activity.hotArticleAdapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String string) {
        activity.articleBean = new Gson().fromJson(activity.gsonUtils.getMsg(string),
                HotArticleBean.class);
        if (activity.articleBean == null) {
            if (activity.page == 1) {
                activity.refreshLayout.finishRefresh();
            } else {
                activity.page--;
                activity.hotArticleAdapter.loadMoreFail();
            }
            return;
        }

        // The page is read when the reply arrives, not when the request was sent, so a refresh in
        // between changes which branch runs.
        if (activity.page == 1) {
            activity.hotArticleAdapter.setNewData(activity.articleBean.getWordList());
            activity.refreshLayout.finishRefresh();
        } else if (activity.articleBean.getWordList() != null
                && activity.articleBean.getWordList().size() > 0) {
            activity.hotArticleAdapter.addData(activity.articleBean.getWordList());
            activity.hotArticleAdapter.loadMoreComplete();
        } else {
            activity.hotArticleAdapter.loadMoreEnd();
        }
    }
}
