/*
 * Records an analytics event and then opens CumulativeincomeDayActivity for the tapped day of a
 * CumulativeInfo list.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.mine.CumulativeincomeDayActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.CumulativeInfo;

class CumulativeDayListener implements View.OnClickListener {
    final CumulativeAdapter adapter;
    final CumulativeInfo.ListBean bean;

    CumulativeDayListener(CumulativeAdapter cumulativeAdapter, CumulativeInfo.ListBean bean) {
        this.adapter = cumulativeAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before navigation, so it is logged even if starting the activity
        // fails.
        MobclickAgent.onEvent(v.getContext(), EventCodes.d4JsyRsy);
        Intent intent = new Intent();
        intent.setClass(v.getContext(), CumulativeincomeDayActivity.class);
        intent.putExtra("time", bean.getDay());
        // The fixed flag "1" travels with the day under a separate key.
        intent.putExtra("flag", "1");
        v.getContext().startActivity(intent);
    }
}
