package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.widget.GlobalFlags;
import com.bellerix.yplan.widget.MyScrollView;

class ScatterdRecordScrollListener implements MyScrollView.ScrollListener {
    final ScatterdRecordFragment fragment;

    ScatterdRecordScrollListener(ScatterdRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int scrollY) {
        // Same top-only flag rule as the other scroll listeners.
        if (scrollY == 0) {
            GlobalFlags.enabled = true;
        } else {
            GlobalFlags.enabled = false;
        }

        // load the next page when scrolled near the bottom and not all records are shown yet
        if (!fragment.loading && fragment.mainLayout.getChildCount() >= 10 && Integer.parseInt(fragment.recordListBean.getTotalNum()) > fragment.mainLayout.getChildCount() &&
                (scrollY + fragment.scrollView.getHeight()) >= (fragment.scrollView.getChildAt(0).getHeight() - 80)) {
            // Reached only with no load in flight, at least 10 rows, a row count below the parsed
            // total, and the bottom within 80 px, e.g. 600 + 1200 >= 1870 - 80.
            fragment.page++;
            fragment.loadRecords();
            // Stays true until cleared elsewhere, so further scrolling requests no more pages.
            fragment.loading = true;
        }
    }

    @Override
    public void onReachTop() {
    }

    @Override
    public void onLeaveTop() {
    }

    @Override
    public void onReachBottom() {
    }
}
