// Replacement written for this project: SmartRefreshLayout 1.x (com.scwang.smartrefresh) is not served
// by any Maven repository (the served 2.x, io.github.scwang90, is built on the old android.support
// library and cannot run beside androidx). Only the members the app calls are here.
package com.scwang.smartrefresh.layout.constant;

/** State of a {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}; None when idle. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    TwoLevel,
    RefreshFinish,
    LoadFinish,
    TwoLevelFinish
}
