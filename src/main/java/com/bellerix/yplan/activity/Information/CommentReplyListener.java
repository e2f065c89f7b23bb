/*
 * Opens the reply input for a tapped comment, in "reply" mode with its id and user name, only
 * while replyFlag is "1"; otherwise the tap is ignored.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.adapter.CommentAdapter;

class CommentReplyListener implements CommentAdapter.EditListener {

    final ArticleDetailsActivity activity;

    CommentReplyListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(String commentId, String userName) {
        if (TextUtils.equals(activity.replyFlag, "1")) {
            activity.showCommentInput("reply", commentId, userName);
        }
    }
}
