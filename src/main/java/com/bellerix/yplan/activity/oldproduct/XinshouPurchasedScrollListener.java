/*
 * Tracks the total vertical scroll of the purchased list by summing each dy. It shows the sort bar
 * once that sum reaches 175 converted by Utils.dip2px and hides it again below that.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.utils.Utils;

class XinshouPurchasedScrollListener extends RecyclerView.OnScrollListener {
    final XinshouPurchasedProductNewActivity activity;

    XinshouPurchasedScrollListener(XinshouPurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is negative when scrolling up, so the sum falls back as the list returns toward the
        // top.
        activity.scrollOffset += dy;
        Log.e("TAG", "totalDY = " + activity.scrollOffset + "getScrollY = " + activity.recyclerView.getRefreshableView().getScrollY());
        if (activity.scrollOffset >= Utils.dip2px(activity.context, 175)) {
            activity.sortLayout.setVisibility(View.VISIBLE);
        } else {
            activity.sortLayout.setVisibility(View.INVISIBLE);
        }
    }

}
