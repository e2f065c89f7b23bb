package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryAssetAuditActivity;
import com.bellerix.yplan.base.EventCodes;

/**
 * Logs the event and opens the asset audit report page at the risk url of the discovery info.
 */
class AssetsReportClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    AssetsReportClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.context, EventCodes.d3Zcshbg);
        Intent intent = new Intent(parent.context, DiscoveryAssetAuditActivity.class);
        intent.putExtra("url", parent.discoveryInfo.getRiskUrl());
        parent.context.startActivity(intent);
    }
}
