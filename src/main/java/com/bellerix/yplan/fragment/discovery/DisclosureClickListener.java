/*
 * Click handler built with a NewDiscoveryFragment. It logs an analytics event through the
 * fragment's context, then starts the disclosure activity from that same context with no extras.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryDisclosureActivity;
import com.bellerix.yplan.base.EventCodes;

/**
 * Logs the event and opens the information disclosure (信息披露) overview.
 */
class DisclosureClickListener implements View.OnClickListener {
    /**
     * The fragment's context is read at click time, not at construction, so it must be set by the
     * time the view is clicked.
     */
    final NewDiscoveryFragment parent;

    DisclosureClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.context, EventCodes.d3Xxplgd);
        Intent intent = new Intent(parent.context, DiscoveryDisclosureActivity.class);
        parent.context.startActivity(intent);
    }
}
