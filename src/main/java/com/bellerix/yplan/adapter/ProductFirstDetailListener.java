/*
 * Opens RapidinvestmentdetailsActivity for one zone deal when its view is tapped, passing the deal
 * id under the "productId" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.model.GetZoneDealInfos;

class ProductFirstDetailListener implements View.OnClickListener {
    final ProductFirstAdapter adapter;
    final GetZoneDealInfos.ListBean.ZoneListBean zone;

    ProductFirstDetailListener(ProductFirstAdapter adapter, GetZoneDealInfos.ListBean.ZoneListBean zone) {
        this.adapter = adapter;
        this.zone = zone;
    }

    @Override
    public void onClick(View v) {
        // Starts from the adapter's mContext rather than the tapped view's context, so that
        // context must be able to start activities.
        adapter.mContext.startActivity(new Intent(adapter.mContext, RapidinvestmentdetailsActivity.class).putExtra("productId", zone.getDealId()));
    }
}
