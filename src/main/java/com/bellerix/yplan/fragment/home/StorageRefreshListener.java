package com.bellerix.yplan.fragment.home;

import androidx.annotation.NonNull;

class StorageRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final HomenewFragment fragment;

    StorageRefreshListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshlayout) {
        // Every trigger first goes through the external storage permission request, with this
        // listener handed to the callback.
        fragment.permissionUtil.externalStorage(new PermissionRequestCallback(this));
    }
}
