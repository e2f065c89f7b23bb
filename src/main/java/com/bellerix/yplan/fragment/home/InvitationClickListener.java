/*
 * Opens the invitation page in the home web view, titled 邀请有礼, when a network connection is
 * present; otherwise it shows a toast.
 */
package com.bellerix.yplan.fragment.home;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

/** 邀请点击监听 */
class InvitationClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    InvitationClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomenewFragment f = fragment;
        // The event is logged before the connection test.
        MobclickAgent.onEvent(f.context, EventCodes.d1Yqyl);
        if (ConnectionNetWorkUtil.isConnectInternet(f.context)) {
            // The URL is taken from the fragment's homeInfo at tap time, so home data must already
            // be loaded or this dereference fails.
            HomeWebViewActivity.startPushPageWithTitle(f.getActivity(), f.homeInfo.getAc_url(), "邀请有礼");
        } else {
            new Utils().Toast("网络连接失败，请检查网络", f.context);
        }
    }
}
