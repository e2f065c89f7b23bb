/*
 * On click, opens CommWebviewActivity with preCastingInfo's url and a fixed "reservation notes"
 * title, but only while the screen is idle.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.activity.web.CommWebviewActivity;

class MyReservationRuleClickListener implements View.OnClickListener {
    final MyReservationActivity activity;

    MyReservationRuleClickListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void onClick(View view) {
        // The page opens only when no refresh is running, neither adapter is loading more, and
        // preCastingInfo is loaded. Otherwise the click does nothing, and getUrl is never called
        // on null.
        if (this.activity.refreshLayout.getState() == RefreshState.None && !this.activity.preCastingAdapter.isLoading() && !this.activity.orderHistoryAdapter.isLoading() && this.activity.preCastingInfo != null) {
            this.activity.startActivity(new Intent(this.activity, CommWebviewActivity.class).putExtra("url", this.activity.preCastingInfo.getUrl()).putExtra("title", "预约说明"));
        }
    }
}
