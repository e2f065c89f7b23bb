package com.bellerix.yplan.activity.mine;

import android.view.View;
import android.widget.AdapterView;

class RedPackageItemClickListener implements AdapterView.OnItemClickListener {

    final RedPackageRecordActivity activity;

    RedPackageItemClickListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The filter is applied at most once per 500 ms. A click inside that window is ignored
        // entirely, so the check marks and the popup stay as they are.
        if (System.currentTimeMillis() - activity.lastRequestTime > 500) {
            activity.lastRequestTime = System.currentTimeMillis();
            activity.type = activity.typeItems.get(position).getId();
            activity.setFilter(activity.type, activity.status);
            activity.productTitleText.setText(activity.typeItems.get(position).getName());
        } else {
            return;
        }
        // Exactly one item ends up checked: all items are reset to "0", then the clicked one is
        // set to "1".
        for (int j = 0; j < activity.typeItems.size(); j++) {
            activity.typeItems.get(j).setCheck("0");
        }
        activity.typeItems.get(position).setCheck("1");

        activity.popupWindow.dismiss();
    }
}
