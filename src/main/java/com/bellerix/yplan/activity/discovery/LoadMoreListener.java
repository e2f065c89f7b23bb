/*
 * Called by the list adapter when the user reaches the end of the list: bumps the announcement
 * page number, then asks the activity to load that page.
 */
package com.bellerix.yplan.activity.discovery;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    final OfficialAnnouncementActivity activity;

    LoadMoreListener(OfficialAnnouncementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.loadAnnouncements();
    }
}
