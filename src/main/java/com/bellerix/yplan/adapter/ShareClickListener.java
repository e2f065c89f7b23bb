/*
 * When its share control is tapped, passes one red packet's share title, thumbnail, description,
 * URL and id to the adapter's listener through onShareClicked.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.RedPacketInfo;

class ShareClickListener implements View.OnClickListener {
    final RedPackageRecordAdapter adapter;
    final RedPacketInfo info;

    ShareClickListener(RedPackageRecordAdapter adapter, RedPacketInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        adapter.listener.onShareClicked(info.getShare_title(), info.getShare_thumb(), info.getShare_desc(), info.getShare_url(), info.getId());
    }
}
