package com.bellerix.yplan.activity.Information;

import com.bellerix.yplan.adapter.CommentAdapter;

class CommentSelectListener implements CommentAdapter.DeleteListener {
    final ArticleDetailsActivity activity;

    CommentSelectListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onDelete(String deleteId) {
        activity.showDeleteReplyDialog(deleteId);
    }
}
