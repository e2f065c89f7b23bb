package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.event.ActionEvent;

class RedPackageRecordClickListener implements View.OnClickListener{
    final RedPackageRecordAdapter adapter;

    RedPackageRecordClickListener(RedPackageRecordAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Posts ActionEvent 13 on the default EventBus before finishing the adapter's activity.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(13));
        adapter.activity.finish();
    }
}
