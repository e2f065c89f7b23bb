package com.bellerix.yplan.activity.Information;

import com.bellerix.yplan.adapter.CommentAdapter;

/**
 * Passes like taps from the comment adapter, with the item position, on to the activity.
 */
class CommentItemListener implements CommentAdapter.LikeListener {
    final  ArticleDetailsActivity activity;

    CommentItemListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onLike(String id, int position) {
        activity.sendSubReply(id, position, null);
    }
}
