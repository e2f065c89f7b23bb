package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryOperateActivity;
import com.bellerix.yplan.base.EventCodes;

/**
 * Logs the event and opens the operation report page at the report url of the discovery info.
 */
class OperationReportClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    OperationReportClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.context, EventCodes.d3Yybg);
        Intent intent = new Intent(parent.context, DiscoveryOperateActivity.class);
        intent.putExtra("url", parent.discoveryInfo.getReportUrl());
        parent.context.startActivity(intent);
    }
}
