/*
 * Records an analytics event and opens the check-in web page, titled 签到, in the home web view. No
 * connectivity check is made here, so the page is started even when offline.
 */
package com.bellerix.yplan.fragment.home;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.base.EventCodes;

/** 签到点击监听 */
class CheckInClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    CheckInClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomenewFragment f = fragment;
        MobclickAgent.onEvent(f.context, EventCodes.d1Mrqd);
        HomeWebViewActivity.startPushPageWithTitle(f.getActivity(), "https://www.finance-app.example/appwebc/index.php/App/Activity/activity", "签到");
    }
}
