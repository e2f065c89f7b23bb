package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.adapter.CommentAdapter;

class ArticleCommentListener implements CommentAdapter.ZanListener {
    final ArticleDetailsActivity activity;

    ArticleCommentListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onZan(String commentId, int position, String zanCount) {
        // Forwards only when zanCount is exactly "0". TextUtils.equals is null-safe, so null or any
        // other value is ignored.
        if (TextUtils.equals(zanCount, "0")) {
            activity.likeComment(commentId, position, zanCount);
        }
    }
}
