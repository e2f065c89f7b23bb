/*
 * Decides which selection mode to report to the adapter's callback when a home product's button is
 * tapped, based on the product's check flag and status; the last argument is always false.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.model.HomeProductInfo;

class HomeProductButtonClickListener implements View.OnClickListener {
    final HomeLayoutListViewnewAdapter adapter;
    final HomeProductInfo info;

    HomeProductButtonClickListener(HomeLayoutListViewnewAdapter adapter, HomeProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The mode is "button" only when the check flag is not "1" and the status is "0". For
        // example, flag "0" with status "0" gives "button", while flag "1" or status "2" gives
        // "all".
        if (!(TextUtils.equals("1", info.getHlhMap().getCheckFlag()))) {
            if ("0".equals(info.getStatus())) {
                adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "button", info.getProductId(), false);
            } else {
                adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "all", info.getProductId(), false);
            }
        } else {
            adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "all", info.getProductId(), false);
        }
    }
}
