/*
 * Opens InformationAreaActivity for the tapped hot-area row, passing the zone's id and name as
 * extras.
 */
package com.bellerix.yplan.activity.Information;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.model.HotAreaBean;

class HotAreaClickListener implements View.OnClickListener {
    final HotfocusActivity.HotAreaAdapter adapter;
    final HotAreaBean.ZoneListBean area;

    HotAreaClickListener(HotfocusActivity.HotAreaAdapter hotAreaAdapter, HotAreaBean.ZoneListBean zoneListBean) {
        adapter = hotAreaAdapter;
        area = zoneListBean;
    }

    @Override
    public void onClick(View v) {
        // Appending "" stores the id as a String extra, so the receiving screen has to read it
        // with a string getter.
        adapter.activity.startActivity(new Intent(adapter.activity, InformationAreaActivity.class)
                .putExtra("id", area.getId() + "")
                .putExtra("name", area.getName()));
    }
}
