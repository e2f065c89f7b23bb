/*
 * Logs an analytics event and opens the help center from the discovery fragment.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.EventCodes;

class HelpClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    HelpClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.context, EventCodes.d3Bzzx);
        // Launches through the fragment's stored context, which must already be set when the tap
        // arrives.
        parent.context.startActivity(new Intent(parent.context, HelpCenterActivity.class));
    }
}
