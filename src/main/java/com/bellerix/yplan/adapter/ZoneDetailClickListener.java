/*
 * Opens the deal detail screen for a zone list entry when it is tapped, passing the entry's deal
 * id as the "productId" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.model.GetZoneDealInfos;

 class ZoneDetailClickListener implements View.OnClickListener {
     final ProductFirstAdapter adapter;
     final GetZoneDealInfos.ListBean.ZoneListBean bean;

     ZoneDetailClickListener(ProductFirstAdapter productFirstAdapter, GetZoneDealInfos.ListBean.ZoneListBean zoneListBean) {
         adapter = productFirstAdapter;
        bean = zoneListBean;
    }
    @Override
    public void onClick(View v) {
        // The intent starts from the adapter's mContext, so that context must be able to launch
        // activities.
        adapter.mContext.startActivity(new Intent(adapter.mContext, RapidinvestmentdetailsActivity.class).putExtra("productId",
                bean.getDealId()));

    }
}
