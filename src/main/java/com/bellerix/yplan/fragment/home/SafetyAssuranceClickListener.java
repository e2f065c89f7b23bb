/*
 * Opens the safety-assurance screen when a network connection is present; otherwise it shows a
 * network-failure toast.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.web.SafetyAssuranceActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

/** 安全保障点击监听 */
class SafetyAssuranceClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    SafetyAssuranceClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomenewFragment f = fragment;
        // The analytics event is recorded before the connection test, so offline taps are counted
        // too.
        MobclickAgent.onEvent(f.context, EventCodes.d1Aqbz);
        if (ConnectionNetWorkUtil.isConnectInternet(f.context)) {
            // Unlike several sibling listeners, this starts the activity through the fragment
            // rather than its context.
            f.startActivity(new Intent(f.context, SafetyAssuranceActivity.class));
        } else {
            new Utils().Toast("网络连接失败，请检查网络", f.context);
        }
    }
}
