/*
 * Loads the next comment page on scroll. pageNumber goes up by one, and the id of the last adapter
 * item whose isMain is 0 goes to requestComments as an anchor.
 */
package com.bellerix.yplan.activity.Information;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final ArticleDetailsActivity activity;

    CommentLoadMoreListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageNumber++;
        // id of the last main comment, used as the paging anchor
        Integer lastPosition = 0;
        // Example: ids 5 (isMain 0) then 8 (isMain 1) give 5; if no item has isMain 0, the anchor
        // 0 is sent.
        for (int i = activity.commentAdapter.getData().size() - 1; i >= 0; i--) {
            if (activity.commentAdapter.getData().get(i).getIsMain() == 0) {
                lastPosition = Integer.valueOf(activity.commentAdapter.getData().get(i).getId());
                break;
            }
        }
        activity.requestComments(lastPosition);
    }
}
