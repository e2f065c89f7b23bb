package com.bellerix.yplan.fragment.discovery;

import androidx.annotation.NonNull;

/**
 * Refresh callback for the fragment; every call requests the discovery data again.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final NewDiscoveryFragment parent;

    RefreshListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshlayout) {
        this.parent.requestDiscoveryData();
    }
}
