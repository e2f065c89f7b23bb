/*
 * Logs an analytics event chosen by the zone's bespoke number, then opens
 * RapidinvestmentdetailsActivity for the zone's deal id.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.GetZoneDealInfos;

class ProductFirstEventListener implements View.OnClickListener {
    final ProductFirstAdapter adapter;
    final GetZoneDealInfos.ListBean.ZoneListBean zone;

    ProductFirstEventListener(ProductFirstAdapter adapter, GetZoneDealInfos.ListBean.ZoneListBean zone) {
        this.adapter = adapter;
        this.zone = zone;
    }

    @Override
    public void onClick(View v) {
        // A bespoke number equal to "3" selects d2KtXskp; any other value, null included, selects
        // d2KtKtkp, since TextUtils.equals accepts null.
        MobclickAgent.onEvent(adapter.mContext, TextUtils.equals("3", zone.getBespokeNum()) ? EventCodes.d2KtXskp : EventCodes.d2KtKtkp);
        adapter.mContext.startActivity(new Intent(adapter.mContext, RapidinvestmentdetailsActivity.class).putExtra("productId", zone.getDealId()));
    }
}
