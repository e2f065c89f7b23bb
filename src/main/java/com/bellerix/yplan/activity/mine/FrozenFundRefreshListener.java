package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class FrozenFundRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final FrozenFundActivity activity;

    FrozenFundRefreshListener(FrozenFundActivity frozenFundActivity) {
        this.activity = frozenFundActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
        // There is no page counter to reset; refresh just requests the records again.
        this.activity.requestRecords();
    }
}
