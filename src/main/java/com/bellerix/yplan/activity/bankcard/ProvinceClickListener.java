/*
 * Returns the tapped province to ProvinceActivity's caller by putting its name and row id in the
 * activity's intent, with result code 1002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProvinceClickListener implements AdapterView.OnItemClickListener {
    final ProvinceActivity activity;

    ProvinceClickListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = activity.getIntent();
        // id, cast to int, indexes the adapter's names, so NameListAdapter ids must equal row
        // positions; "provinceId" is stored as a long.
        intent.putExtra("provinceName", activity.adapter.getBankNames().get((int)id));
        intent.putExtra("provinceId", id);
        activity.setResult(1002,intent);
        activity.finish();
    }
}
