/*
 * Tapping a reservation row asks the activity to show its cancel dialog for that row's id; the
 * bean is bound at construction, so there is one listener per row.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

import com.bellerix.yplan.model.PreCastingInfo;

/**
 * 预定列表
 */
class PreCastingItemClickListener implements View.OnClickListener {
    final MyReservationActivity.PreCastingAdapter adapter;
    final PreCastingInfo.ListBean bean;

    PreCastingItemClickListener(MyReservationActivity.PreCastingAdapter adapter, PreCastingInfo.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showCancelDialog(bean.getId());
    }
}
