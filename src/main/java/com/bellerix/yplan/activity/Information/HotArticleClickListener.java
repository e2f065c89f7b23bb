/*
 * Opens ArticleDetailsActivity for the tapped hot-article row, passing only the article id, as a
 * String, under the "id" extra.
 */
package com.bellerix.yplan.activity.Information;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.model.HotArticleBean;

class HotArticleClickListener implements View.OnClickListener {
    final HotfocusActivity.HotArticleAdapter adapter;
    final HotArticleBean.WordListBean bean;

    HotArticleClickListener(HotfocusActivity.HotArticleAdapter hotArticleAdapter, HotArticleBean.WordListBean wordListBean) {
        adapter = hotArticleAdapter;
        bean = wordListBean;
    }

    @Override
    public void onClick(View v) {
        // adapter.activity is the enclosing HotfocusActivity, which supplies the Context for both
        // the Intent and the launch.
        adapter.activity.startActivity(new Intent(adapter.activity, ArticleDetailsActivity.class)
                .putExtra("id", bean.getId() + ""));
    }
}
