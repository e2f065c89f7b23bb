/*
 * Opens the information-report screen when tapped, provided a network connection is present.
 * Otherwise it shows a network-failure toast.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryInfoReportActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

/** 信息报告点击监听 */
class DiscoveryReportClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    DiscoveryReportClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomenewFragment f = fragment;
        // The analytics event is sent before the connection test, so offline taps are still
        // counted even though they open nothing.
        MobclickAgent.onEvent(f.context, EventCodes.d1Xxpl);
        if (ConnectionNetWorkUtil.isConnectInternet(f.context)) {
            Intent intent = new Intent(f.context, DiscoveryInfoReportActivity.class);
            // The activity is started through the fragment's context rather than the fragment
            // itself.
            f.context.startActivity(intent);
        } else {
            new Utils().Toast("网络连接失败，请检查网络", f.context);
        }
    }
}
