package com.bellerix.yplan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.model.CommentListLocationBean;

/**
 * Calls the zan listener with the comment id, zan count and the layout position as read at
 * click time.
 */
class CommentZanListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentListLocationBean bean;
    final BaseViewHolder holder;

    CommentZanListener(CommentAdapter adapter, CommentListLocationBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.zanListener.onZan(bean.getId(), holder.getLayoutPosition(), bean.getZanCount());
    }
}
