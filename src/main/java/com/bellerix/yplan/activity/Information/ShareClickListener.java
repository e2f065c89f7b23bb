package com.bellerix.yplan.activity.Information;

import android.view.View;

/**
 * Share button in the article header: opens the share dialog for the loaded article.
 */
class ShareClickListener implements View.OnClickListener {
    final ArticleDetailsActivity activity;

    ShareClickListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
