/*
 * Reloads MineFragment's network data when the user pulls to refresh; this listener does not end
 * the refresh itself.
 */
package com.bellerix.yplan.fragment.mine;

import androidx.annotation.NonNull;

class MineRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final MineFragment fragment;

    MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.getNetWorkData();
    }
}
