package com.bellerix.yplan.activity.Information;

import com.bellerix.yplan.adapter.CommentAdapter;

/**
 * Passes taps on a comment's delete button (the adapter's LikeListener), with the item position, on to
 * the activity's delete prompt.
 */
class CommentItemListener implements CommentAdapter.LikeListener {
    final  ArticleDetailsActivity activity;

    CommentItemListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onLike(String id, int position) {
        activity.showDeleteCommentDialog(id, position);
    }
}
