/*
 * Forwards a tap on a comment's delete control to the owning CommentAdapter's deleteListener,
 * passing only the comment id from the bound bean.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.CommentListLocationBean;

class CommentDeleteListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentListLocationBean bean;

    CommentDeleteListener(CommentAdapter adapter, CommentListLocationBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteListener.onDelete(bean.getId());
    }
}
