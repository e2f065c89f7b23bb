package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.model.CommentListBean;
import com.bellerix.yplan.model.CommentListLocationBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

/**
 * Replaces the comment list after a change, then scrolls to the comments.
 */
class CommentRefreshCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    CommentRefreshCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.utils.Toast(errorMessage, activity.context);
        }
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        CommentListBean listBean = activity.gson.fromJson(new GsonUtils().getMsg(resultMessage), CommentListBean.class);
        // articleDetails must already be loaded, because the like counts are re-applied from it.
        activity.updateZan(activity.articleDetails.getWordMap().getZan());
        activity.updateBottomZan(activity.articleDetails.getWordMap().getZan());
        activity.setCommentCount(listBean.getTotalNum());
        activity.commentList.clear();
        activity.replyContent = "";
        activity.commentList = activity.convertCommentList(listBean);
        if (TextUtils.equals(listBean.getCommentStatus(), "1")) {
            activity.showCommentInput();
        } else {
            activity.hideCommentInput();
        }
        // The adapter is emptied first, so the new list replaces the old one rather than
        // appending.
        activity.commentAdapter.setNewData(new ArrayList<CommentListLocationBean>());
        // An empty first page shows the no-comment state and still scrolls.
        if (activity.page == 1 && activity.commentList.size() == 0) {
            activity.showNoComment();
        } else {
            if (activity.commentList != null && activity.commentList.size() > 0) {
                activity.commentAdapter.addData(activity.commentList);
                activity.commentAdapter.loadMoreComplete();
            } else {
                // An empty later page ends paging and returns without scrolling.
                activity.commentAdapter.loadMoreEnd();
                return;
            }
        }
        activity.scrollToComments();
    }
}
