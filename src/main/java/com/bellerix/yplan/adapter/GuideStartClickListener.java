/*
 * Ends the guide flow when its start control is tapped, and uses the owning GuideAdapter only for
 * its context. The event is posted and the isFirstIn flag is stored before MainActivity is
 * launched, so both happen before the new screen starts.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.event.GuideFinishedEvent;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

/**
 * Posts a GuideFinishedEvent, stores isFirstIn as true, then opens MainActivity using the
 * adapter's context.
 */
class GuideStartClickListener implements View.OnClickListener {
    final GuideAdapter adapter;

    GuideStartClickListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new GuideFinishedEvent());
        // adapter.context serves both the preference write and startActivity, so it must be set by
        // the time a click arrives.
        SharedPreferencesUtil.writeValueByKey(adapter.context, "isFirstIn", true);
        Intent intent = new Intent(adapter.context, MainActivity.class);
        adapter.context.startActivity(intent);
    }
}
