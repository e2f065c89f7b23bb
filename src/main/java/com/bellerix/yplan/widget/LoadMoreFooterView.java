/*
 * Gives the adapter library's load-more footer one layout and the ids of its loading, failed and
 * ended views, and the library shows one of them according to the load state.
 */
package com.bellerix.yplan.widget;

import com.bellerix.yplan.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部“加载更多”：加载中、加载失败（点击重试）、没有更多
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.footer_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.footer_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.footer_load_end;
    }
}
