/*
 * Confirms deleting a reply: passes the content captured at construction to the activity's
 * requestDeleteReply, then dismisses deleteReplyPopup.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final ArticleDetailsActivity activity;
   final String content;

    ConfirmClickListener(ArticleDetailsActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        activity.requestDeleteReply(content);
        activity.deleteReplyPopup.dismiss();
    }
}
