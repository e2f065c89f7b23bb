package com.bellerix.yplan.activity.Information;

import android.view.View;

/**
 * Closes the action popup without any other action.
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
