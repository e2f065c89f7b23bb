/*
 * Applies a page of comments to ArticleDetailsActivity. Besides the list, it stores the total
 * count, the reply flag and the comment status on the activity. CommentReplyListener and
 * CommentRemoveCallback read these values later. CommentLoadMoreListener raises pageNumber before
 * asking for the next page.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.model.CommentListBean;
import com.bellerix.yplan.model.CommentListLocationBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

class CommentListCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    CommentListCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        // Only a later page rolls back: pageNumber goes down by one so the same page is asked for
        // again, and the adapter's footer shows the failure.
        if (activity.pageNumber != 1) {
            activity.pageNumber--;
            activity.commentAdapter.loadMoreFail();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.utils.Toast(errorMessage, activity.context);
        }
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        CommentListBean listBean = activity.gson.fromJson(new GsonUtils().getMsg(resultMessage), CommentListBean.class);
        activity.updateCommentCount(listBean.getTotalNum());
        activity.commentCount = Integer.valueOf(listBean.getTotalNum());
        // A replyFlag of "1" lets taps on a comment open the reply input, and makes a delete
        // reload the whole list.
        activity.replyFlag = String.valueOf(listBean.getCanReply());
        activity.commentList.clear();
        activity.commentList = activity.convertComments(listBean);
        activity.commentStatus = listBean.getCommentStatus();
        // A comment status of "1" shows the comment bar; any other value shows the like bar.
        if (TextUtils.equals(listBean.getCommentStatus(), "1")) {
            activity.showCommentLayout();
        } else {
            activity.showGoodLayout();
        }
        if (activity.pageNumber == 1) {
            if (activity.commentList.size() == 0) {
                // An empty first page clears the adapter and ends loading more.
                activity.commentAdapter.setNewData(new ArrayList<CommentListLocationBean>());
                activity.finishLoadMore();
            } else {
                if (activity.commentList != null && activity.commentList.size() > 0) {
                    // A non-empty first page is appended to whatever the adapter already holds.
                    activity.commentAdapter.addData(activity.commentList);
                    activity.commentAdapter.loadMoreComplete();
                } else {
                    activity.commentAdapter.loadMoreEnd();
                }
            }
        } else {
            if (activity.commentList != null && activity.commentList.size() > 0) {
                activity.commentAdapter.addData(activity.commentList);
                activity.commentAdapter.loadMoreComplete();
            } else {
                activity.commentAdapter.loadMoreEnd();
            }
        }
    }
}
