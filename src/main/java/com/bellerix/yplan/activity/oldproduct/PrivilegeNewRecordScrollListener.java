package com.bellerix.yplan.activity.oldproduct;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.utils.Utils;

/**
 * Adds each vertical scroll step to activity.totalDy. sortLayout is shown once that total reaches
 * 165 dp and hidden below it; INVISIBLE keeps its space.
 */
class PrivilegeNewRecordScrollListener extends RecyclerView.OnScrollListener {


    final PrivilegeNewRecordeActivity activity;

    PrivilegeNewRecordScrollListener(PrivilegeNewRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView parent, int dx, int dy) {
        super.onScrolled(parent, dx, dy);
        activity.totalDy += dy;
        Log.e("TAG", "totalDY = " + activity.totalDy + "getScrollY = " + activity.recyclerView.getRefreshableView().getScrollY());
        // Example: if dip2px returns 495, a totalDy of 500 shows the layout and 400 hides it.
        // Pull-down refresh sets totalDy back to 0.
        if (activity.totalDy >= Utils.dip2px(activity.context, 165)) {
            activity.sortLayout.setVisibility(View.VISIBLE);
        } else {
            activity.sortLayout.setVisibility(View.INVISIBLE);
        }
    }
}
