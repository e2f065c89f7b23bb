/*
 * Runs an entry of the comment action popup: the content and type captured when it was built go to
 * handleCommentAction, and then the popup closes.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {

    final ArticleDetailsActivity activity;
    final String content;
    final int type;

    ReplyClickListener(ArticleDetailsActivity activity, String content, int type) {
        this.activity = activity;
        this.content = content;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.handleCommentAction(content, type);
        activity.actionPopup.dismiss();
    }
}
