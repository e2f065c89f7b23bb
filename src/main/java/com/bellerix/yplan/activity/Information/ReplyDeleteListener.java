/*
 * Forwards the adapter's delete request for a reply to ArticleDetailsActivity, which opens the
 * delete-reply confirmation dialog for that id.
 */
package com.bellerix.yplan.activity.Information;

import com.bellerix.yplan.adapter.CommentAdapter;

class ReplyDeleteListener implements CommentAdapter.DeleteListener {
    final ArticleDetailsActivity activity;

    ReplyDeleteListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onDelete(String deleteId) {
        activity.showDeleteReplyDialog(deleteId);
    }
}
