package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryInfoReportActivity;
import com.bellerix.yplan.base.EventCodes;

/**
 * Logs the event and opens the information report (信批) page, which builds its own url.
 */
class LetterApprovalClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    LetterApprovalClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.context, EventCodes.d3Xpbg);
        Intent intent = new Intent(parent.context, DiscoveryInfoReportActivity.class);
        parent.context.startActivity(intent);
    }
}
