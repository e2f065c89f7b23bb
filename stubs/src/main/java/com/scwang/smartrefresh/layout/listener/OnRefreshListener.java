// Replacement written for this project: SmartRefreshLayout 1.x (com.scwang.smartrefresh) is not served
// by any Maven repository (the served 2.x, io.github.scwang90, is built on the old android.support
// library and cannot run beside androidx). Only the members the app calls are here.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls to refresh or the app calls autoRefresh. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
