/*
 * Shows the record activity's sortLayout once the list has scrolled at least 165 dp, and hides it
 * below that with INVISIBLE, so it keeps its space in the layout.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.utils.Utils;

class TitleVisibilityScrollListener extends RecyclerView.OnScrollListener {
	final HuoqibaoRecordNewActivity activity;

	TitleVisibilityScrollListener(HuoqibaoRecordNewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 监听滚动条的滚动情况
	 */
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		// scrollY sums dy in pixels since the last pull-down reset. For example, three scrolls of
		// 60 dp give a total above the dip2px value of 165 dp, so the layout shows.
		this.activity.scrollY += dy;
		Log.e("TAG", "totalDY = " + this.activity.scrollY + "getScrollY = " + this.activity.recordList.getRefreshableView().getScrollY());
		if (this.activity.scrollY >= Utils.dip2px(this.activity.context, 165)) {
			this.activity.sortLayout.setVisibility(View.VISIBLE);
		} else {
			this.activity.sortLayout.setVisibility(View.INVISIBLE);
		}

	}
}
