/*
 * Reports a tap on a home product row to the adapter's callback, picking "button" or "all" mode
 * and a boolean flag from the product's check flag, button status and bespoke value.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.model.HomeProductInfo;

class HomeProductClickListener implements View.OnClickListener {
    final HomeLayoutListViewnewAdapter adapter;
    final HomeProductInfo info;

    HomeProductClickListener(HomeLayoutListViewnewAdapter adapter, HomeProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!(TextUtils.equals("1", info.getHlhMap().getCheckFlag()))) {
            // The mode is "button" only when the check flag is not "1" and the button status
            // equals "1"; every other case, null values included, reports "all" with false.
            if (TextUtils.equals("1", info.getBottonStatus())) {

                // The final argument is true only when the bespoke value is exactly "1"; "2" or
                // null passes false.
                if (TextUtils.equals("1", info.getBespokeNum())) {
                    adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "button", info.getProductId(), true);
                } else {
                    adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "button", info.getProductId(), false);

                }

            } else {
                adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "all", info.getProductId(), false);
            }
        } else {
            adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "all", info.getProductId(), false);
        }
    }
}
