/*
 * On a pull-to-refresh, requests external-storage permission through the fragment's permissionUtil
 * and passes a PermissionRequestCallback bound to this listener to handle the outcome.
 */
package com.bellerix.yplan.fragment.home;

import androidx.annotation.NonNull;

class StorageRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HomenewFragment fragment;

    StorageRefreshListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        fragment.permissionUtil.externalStorage(new PermissionRequestCallback(this));
    }
}
