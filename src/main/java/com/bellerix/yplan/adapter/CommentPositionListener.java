package com.bellerix.yplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.model.CommentListLocationBean;

/**
 * Reports a main comment's delete tap with the comment id and the row's current layout position.
 */
class CommentPositionListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentListLocationBean bean;
    final BaseViewHolder holder;

    CommentPositionListener(CommentAdapter adapter, CommentListLocationBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it stays correct after rows above are added or
        // removed.
        adapter.mainCommentDeleteListener.onMainCommentDelete(bean.getId(), holder.getLayoutPosition());
    }
}
