/*
 * Asks NCalendarFragment for the next page of day details when the list wants more, advancing
 * pageNumber first so the request uses the new page.
 */
package com.bellerix.yplan.fragment.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CalendarLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    final NCalendarFragment fragment;

    CalendarLoadMoreListener(NCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.pageNumber++;
        fragment.requestDayDetails(false);
    }
}
