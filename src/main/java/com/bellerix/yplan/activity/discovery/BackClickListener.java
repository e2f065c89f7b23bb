/*
 * Closes OfficialAnnouncementActivity when the back control is tapped, but only if there is no
 * refresh layout or it is idle; a tap during a refresh or load-more is ignored.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 后退按键点击代理
 */
class BackClickListener implements View.OnClickListener {
    final OfficialAnnouncementActivity activity;

    BackClickListener(OfficialAnnouncementActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshLayout == null
                || activity.refreshLayout.getState() == RefreshState.None) {
            activity.finish();
        }
    }
}
