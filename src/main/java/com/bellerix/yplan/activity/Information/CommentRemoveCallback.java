/*
 * Updates the comment list after a delete at a given adapter position, then closes the progress
 * dialog. With a replyFlag of "1" the list is reloaded from page 1; otherwise the item is removed
 * locally.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CommentRemoveCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;
    final int position;

    CommentRemoveCallback(ArticleDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        activity.utils.Toast(errorMessage, activity.context);
        activity.progressDialog.dismissSafely(activity);
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        if (TextUtils.equals(activity.replyFlag, "1")) {
            activity.pageNumber = 1;
            activity.loadComments();
        } else {
            // position counts the adapter header, the data list does not
            activity.commentAdapter.remove(position - 1);
            // When the last comment goes, a status of "1" shows the no-comment footer, and any
            // other status hides the header's comment views.
            if (activity.commentAdapter.getData().size() == 0 && TextUtils.equals(activity.commentStatus, "1")) {
                activity.commentAdapter.addFooterView(activity.nullCommentView);
            } else if (activity.commentAdapter.getData().size() == 0 && !TextUtils.equals(activity.commentStatus, "1")) {
                activity.headView.hideCommentViews();
            }
            // Example: a commentCount of 3 becomes 2 and is shown as "2".
            activity.commentCount--;
            activity.updateCommentCount(String.valueOf(activity.commentCount));
        }
        activity.progressDialog.dismissSafely(activity);
    }
}
