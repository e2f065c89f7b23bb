/*
 * Reloads the article details on tap by delegating to the activity's refreshData.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
   final ArticleDetailsActivity activity;

    RefreshClickListener(ArticleDetailsActivity articleDetailsActivity) {
       activity = articleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }
}
