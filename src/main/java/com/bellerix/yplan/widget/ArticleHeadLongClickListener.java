/*
 * Consumes every long press on the view it is registered on.
 */
package com.bellerix.yplan.widget;

import android.view.View;

/**
 * 长按事件，直接消费
 */
class ArticleHeadLongClickListener implements View.OnLongClickListener {

    final ArticleDetailsHeadView view;

    ArticleHeadLongClickListener(ArticleDetailsHeadView headView) {
        this.view = headView;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the press as handled, so no further long-click handling follows.
        return true;
    }
}
