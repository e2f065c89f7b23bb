/*
 * Forwards a reply tap to the owning CommentAdapter's editListener with the comment's id and user
 * name, both read from the bean when the tap happens.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.CommentListLocationBean;

class CommentReplyListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentListLocationBean bean;

    CommentReplyListener(CommentAdapter adapter, CommentListLocationBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.editListener.onEdit(bean.getId(), bean.getUserName());
    }
}
