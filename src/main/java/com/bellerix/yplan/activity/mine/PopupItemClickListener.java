/*
 * Applies a status picked from the popup list. It marks only that item with check "1" and
 * dismisses the popup. When more than 500 ms have passed since the last applied pick, it also
 * stores the item's id in status, reapplies setFilter with type and updates the title. So a pick
 * 300 ms after the previous one moves the check mark and closes the popup without changing the
 * filter.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * 状态弹窗点击。
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final RedPackageRecordActivity activity;

    PopupItemClickListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (System.currentTimeMillis() - activity.lastRequestTime > 500) {
            activity. lastRequestTime = System.currentTimeMillis();
            activity.status = activity.statusItems.get(position).getId();
            activity.setFilter(activity.type,activity.status);
            activity.statusTitleText.setText(activity.statusItems.get(position).getName());
        }
        for (int i = 0; i < activity.statusItems.size(); i++) {
            activity.statusItems.get(i).setCheck("0");
        }
        activity.statusItems.get(position).setCheck("1");
        activity.popupWindow.dismiss();
    }
}
