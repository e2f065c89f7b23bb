package com.bellerix.yplan.activity.Information;

import android.view.View;

/**
 * Cancel button of the delete-comment dialog: it closes the dialog without deleting anything.
 */
class DismissClickListener implements View.OnClickListener {

    final ArticleDetailsActivity activity;

    DismissClickListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteCommentPopup.dismiss();
    }
}
