/*
 * Rebuilds ArticleDetailsActivity's comment list from a fresh reply, then scrolls to the comments.
 * It refreshes the like count from articleBean, the comment count and which bottom bar shows, and
 * it clears the typed draft. Unlike CommentListCallback, it leaves replyFlag, commentCount,
 * commentStatus and pageNumber unchanged.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.model.CommentListBean;
import com.bellerix.yplan.model.CommentListLocationBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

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
        // articleBean comes from ArticleDetailsCallback, and this line needs it to be set already.
        activity.updateGoodCount(activity.articleBean.getWordMap().getZan());
        activity.updateNoCommentGood(activity.articleBean.getWordMap().getZan());
        activity.updateCommentCount(listBean.getTotalNum());
        activity.commentList.clear();
        activity.commentInput = "";
        activity.commentList = activity.convertComments(listBean);
        if (TextUtils.equals(listBean.getCommentStatus(), "1")) {
            activity.showCommentLayout();
        } else {
            activity.showGoodLayout();
        }
        // The adapter is emptied first, so the new list replaces the old one rather than extending
        // it.
        activity.commentAdapter.setNewData(new ArrayList<CommentListLocationBean>());
        if (activity.pageNumber == 1 && activity.commentList.size() == 0) {
            activity.finishLoadMore();
        } else {
            if (activity.commentList != null && activity.commentList.size() > 0) {
                activity.commentAdapter.addData(activity.commentList);
                activity.commentAdapter.loadMoreComplete();
            } else {
                activity.commentAdapter.loadMoreEnd();
                // An empty result on a later page returns here, before the scroll.
                return;
            }
        }
        activity.scrollToComments();
    }
}
