/*
 * Click handler for a hot-point zone: it records the d3Ztrk analytics event with Umeng's
 * MobclickAgent, then opens InformationAreaActivity for that zone.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.InformationAreaActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.DiscoveryInfo;

class DiscoveryZoneClickListener implements View.OnClickListener {
    final DiscoveryInfo.HotPointZoneListBean zone;
    final DiscoveryHeaderAdapter adapter;

    DiscoveryZoneClickListener(DiscoveryHeaderAdapter adapter, DiscoveryInfo.HotPointZoneListBean zone) {
        this.adapter = adapter;
        this.zone = zone;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.mContext, EventCodes.d3Ztrk);
        // The id goes through string concatenation, so it is always passed as a String extra; for
        // example, an id of 12 becomes "12".
        adapter.mContext.startActivity(new Intent(adapter.mContext, InformationAreaActivity.class)
                .putExtra("id", "" + zone.getId())
                .putExtra("name", zone.getName()));
    }
}
