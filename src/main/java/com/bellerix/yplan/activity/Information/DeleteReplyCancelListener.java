/*
 * Cancels deleting a reply by dismissing the activity's delete-reply popup, without sending any
 * request.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

class DeleteReplyCancelListener implements View.OnClickListener {
   final ArticleDetailsActivity activity;

    DeleteReplyCancelListener(ArticleDetailsActivity articleDetailsActivity) {
       activity = articleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteReplyPopup.dismiss();
    }
}
