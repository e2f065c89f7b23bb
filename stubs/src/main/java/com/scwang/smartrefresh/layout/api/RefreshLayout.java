// Replacement written for this project: SmartRefreshLayout 1.x (com.scwang.smartrefresh) is not served
// by any Maven repository (the served 2.x, io.github.scwang90, is built on the old android.support
// library and cannot run beside androidx). Only the members the app calls are here.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A pull-to-refresh layout, as handed to {@link OnRefreshListener#onRefresh}. */
public interface RefreshLayout {

    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshState getState();

    boolean autoRefresh();

    boolean autoRefresh(int delayed);
}
