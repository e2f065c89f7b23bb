/*
 * Handles a tap on an article row by logging an analytics event, then opening the article details
 * screen for that row's id.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.InformationBean;

class ArticleItemClickListener implements View.OnClickListener {
    final InformationAreaAdapter adapter;
    final InformationBean.WordListBean bean;

    ArticleItemClickListener(InformationAreaAdapter adapter, InformationBean.WordListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View item) {
        // The event is sent before navigation, using the adapter's context, which also starts the
        // activity; the id goes as a String extra.
        MobclickAgent.onEvent(adapter.mContext, EventCodes.d3RdZqwzlb);
        adapter.mContext.startActivity(new Intent(adapter.mContext, ArticleDetailsActivity.class).putExtra("id", bean.getId() + ""));
    }
}
