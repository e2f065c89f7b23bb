package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/**
 * 刷新数据。
 */
class RefreshListener2 implements com.scwang.smartrefresh.layout.b.d_2 {
    /**
     * Owning screen.
     */
    final MyAssetsActivity activity;

    RefreshListener2(MyAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Reloads everything; there is no page state to reset.
        activity.loadData();
    }
}
