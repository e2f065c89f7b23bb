/*
 * Connects the pull-to-refresh gesture on the discovery page to the fragment's data request.
 */
package com.bellerix.yplan.fragment.discovery;

import androidx.annotation.NonNull;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final NewDiscoveryFragment parent;

    RefreshListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Only the fragment's request is started here; the layout passed in is not read.
        this.parent.requestDiscoveryData();
    }
}
