/*
 * Opens the information area for the article's word map: logs an analytics event, then starts
 * InformationAreaActivity with two extras, the word map's id turned into a string and its name.
 */
package com.bellerix.yplan.activity.Information;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

class OpenInformationAreaListener implements View.OnClickListener {
    final ArticleDetailsActivity activity;

    OpenInformationAreaListener(ArticleDetailsActivity articleDetailsActivity) {
       activity = articleDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity.context, EventCodes.d3RdWzsszq);
        activity.startActivity(new Intent(activity.context, InformationAreaActivity.class).putExtra("id", activity.articleBean.getWordMap().getId() + "").putExtra("name", activity.articleBean.getWordMap().getName()));
    }
}
