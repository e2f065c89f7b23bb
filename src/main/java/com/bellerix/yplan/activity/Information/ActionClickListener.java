/*
 * Handles a tap on the article banner: logs an analytics event through MobclickAgent, then asks
 * the owning article activity to open its link.
 */
package com.bellerix.yplan.activity.Information;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

class ActionClickListener implements View.OnClickListener {
   final ArticleDetailsActivity activity;

    ActionClickListener(ArticleDetailsActivity articleDetailsActivity) {
       activity = articleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context, EventCodes.d3RdWzbanner);
        activity.openLink();
    }
}
