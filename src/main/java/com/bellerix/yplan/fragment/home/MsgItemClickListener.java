/*
 * Opens the details of the announcement currently shown in the home message flipper, after logging
 * an analytics event.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.base.EventCodes;

/** 首页顶部消息条点击监听 */
class MsgItemClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    MsgItemClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomenewFragment f = fragment;
        MobclickAgent.onEvent(f.context, EventCodes.d1Zxggwz);
        // The modulo maps the flipper's child index onto the message list. For example, child 5
        // with 3 messages gives index 2. An empty list makes this a division by zero.
        int index = f.flipper.getDisplayedChild() % f.homeInfo.getMsg_list().size();
        Intent intent = new Intent(f.context, OfficialAnnouncementDetailsActivity.class);
        intent.putExtra("id", f.homeInfo.getMsg_list().get(index).getId());
        f.context.startActivity(intent);
    }
}
