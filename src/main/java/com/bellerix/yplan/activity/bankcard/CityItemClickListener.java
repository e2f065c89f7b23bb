/*
 * Hands the tapped city back to the screen that opened this one. The clicked row's id indexes the
 * adapter's list, and the name goes into the activity's own intent as "cityName". Result code 1003
 * is then set and the activity finishes.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity cityActivity) {
        this.activity = cityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = this.activity.getIntent();
        // The index comes from the row id rather than the position, and the cast drops the upper
        // bits of the long id.
        String city = this.activity.cityAdapter.getBankNames().get((int) id);
        intent.putExtra("cityName", city);
        this.activity.setResult(1003, intent);
        this.activity.finish();
    }
}
