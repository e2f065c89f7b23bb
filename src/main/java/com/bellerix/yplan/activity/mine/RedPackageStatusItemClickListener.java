package com.bellerix.yplan.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.bellerix.yplan.model.basebean.PopupWindowBean;

/**
 * Status filter of the red-packet list: applies the chosen status (at most once per 500 ms),
 * checks only the clicked item and closes the popup.
 */
class RedPackageStatusItemClickListener implements AdapterView.OnItemClickListener {

    final RedPackageRecordActivity activity;

    RedPackageStatusItemClickListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (System.currentTimeMillis() - activity.lastRequestTime > 500) {
            activity.lastRequestTime = System.currentTimeMillis();
            activity.status = activity.statusItems.get(position).getId();
            activity.setFilter(activity.type, activity.status);
            activity.statusTitleText.setText(activity.statusItems.get(position).getName());
        } else {
            return;
        }
        for (int j = 0; j < activity.statusItems.size(); j++) {
            activity.statusItems.get(j).setCheck("0");
        }
        activity.statusItems.get(position).setCheck("1");

        activity.popupWindow.dismiss();
    }
}
