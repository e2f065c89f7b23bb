package com.bellerix.yplan.activity.Information;

import android.view.View;

/**
 * Cancel button of the delete dialog: it closes the dialog without deleting anything.
 */
class DismissClickListener2 implements View.OnClickListener {
   final ArticleDetailsActivity activity;

    DismissClickListener2(ArticleDetailsActivity articleDetailsActivity) {
       activity = articleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteReplyPopup.dismiss();
    }
}
