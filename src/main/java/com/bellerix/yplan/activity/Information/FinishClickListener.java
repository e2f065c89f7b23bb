/*
 * Closes the article details screen on tap by calling finish on the owning activity.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ArticleDetailsActivity activity;

    FinishClickListener(ArticleDetailsActivity articleDetailsActivity) {
       activity = articleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
