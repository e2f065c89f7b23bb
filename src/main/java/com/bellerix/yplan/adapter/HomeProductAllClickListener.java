/*
 * Forwards a tap on a home product to the adapter's callback, always in "all" mode with false as
 * the last argument, passing the product's title, cycle and id.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.HomeProductInfo;

class HomeProductAllClickListener implements View.OnClickListener {
    final HomeLayoutListViewnewAdapter adapter;
    final HomeProductInfo info;

    HomeProductAllClickListener(HomeLayoutListViewnewAdapter adapter, HomeProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onProductSelected(info.getTitle(), info.getCycle(), "all", info.getProductId(), false);
    }
}
