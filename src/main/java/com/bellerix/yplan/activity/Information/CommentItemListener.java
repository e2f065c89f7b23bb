package com.bellerix.yplan.activity.Information;

import com.bellerix.yplan.adapter.CommentAdapter;

/**
 * Passes taps on a comment's delete button (the adapter's MainCommentDeleteListener), with the item position, on to
 * the activity's delete prompt.
 */
class CommentItemListener implements CommentAdapter.MainCommentDeleteListener {
    final  ArticleDetailsActivity activity;

    CommentItemListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onMainCommentDelete(String id, int position) {
        activity.showDeleteCommentDialog(id, position);
    }
}
