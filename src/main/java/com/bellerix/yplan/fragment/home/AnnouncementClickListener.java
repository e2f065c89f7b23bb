/*
 * Opens the official announcement list when tapped, but only while the device reports an internet
 * connection. When offline it shows a network-failure toast and starts nothing. It reads the
 * context from the fragment it was built with.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.discovery.OfficialAnnouncementActivity;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

/** 公告列表入口点击监听 */
class AnnouncementClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    AnnouncementClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomenewFragment f = fragment;
        if (ConnectionNetWorkUtil.isConnectInternet(f.context)) {
            Intent intent = new Intent(f.context, OfficialAnnouncementActivity.class);
            f.context.startActivity(intent);
        } else {
            new Utils().Toast("网络连接失败，请检查网络", f.context);
        }
    }
}
