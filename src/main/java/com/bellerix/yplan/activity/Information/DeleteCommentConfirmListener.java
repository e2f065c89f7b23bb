package com.bellerix.yplan.activity.Information;

import android.view.View;

/**
 * Confirm button of the delete-comment dialog: deletes the comment at the given list position
 * and closes the dialog.
 */
class DeleteCommentConfirmListener implements View.OnClickListener {
    final ArticleDetailsActivity activity;
    final String commentId;
    final int position;

    DeleteCommentConfirmListener(ArticleDetailsActivity activity, String commentId, int position) {
        this.activity = activity;
        this.commentId = commentId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.requestDeleteComment(commentId, position);
        activity.deleteCommentPopup.dismiss();
    }
}
