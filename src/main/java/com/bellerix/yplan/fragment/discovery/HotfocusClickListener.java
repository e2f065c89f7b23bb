/*
 * Logs an analytics event and opens the hot focus screen from the discovery fragment.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.HotfocusActivity;
import com.bellerix.yplan.base.EventCodes;

class HotfocusClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    HotfocusClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.parent.context, EventCodes.d3Rdjjgd);
        // The intent takes getActivity() as its context, so the fragment must be attached to an
        // activity when tapped.
        this.parent.startActivity(new Intent(this.parent.getActivity(), HotfocusActivity.class));
    }
}
