/*
 * Logs an analytics event and opens the contact screen from the discovery fragment.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.base.EventCodes;

class ContactClickListener implements View.OnClickListener {
    final NewDiscoveryFragment fragment;

    ContactClickListener(NewDiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onClick(View view) {
        // The event is recorded first, so it counts even if starting the activity throws.
        MobclickAgent.onEvent(fragment.context, EventCodes.d3Lxkf);
        fragment.startActivity(new Intent(fragment.context, ContactUsActivity.class));
    }
}
