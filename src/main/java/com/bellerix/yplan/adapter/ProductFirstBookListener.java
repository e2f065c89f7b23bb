/*
 * When the bound view is tapped, hands one zone deal's id, name and bespoke number to the owning
 * ProductFirstAdapter's listener via onAction, which decides what happens next.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.GetZoneDealInfos;

class ProductFirstBookListener implements View.OnClickListener {
    final ProductFirstAdapter adapter;
    final GetZoneDealInfos.ListBean.ZoneListBean zone;

    ProductFirstBookListener(ProductFirstAdapter adapter, GetZoneDealInfos.ListBean.ZoneListBean zone) {
        this.adapter = adapter;
        this.zone = zone;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(zone.getDealId(), zone.getZoneDealName(), zone.getBespokeNum());
    }
}
