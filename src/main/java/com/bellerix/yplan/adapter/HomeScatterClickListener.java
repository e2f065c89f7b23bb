/*
 * Turns a tap on one home-list product into a call on the adapter's callback. It passes that
 * product's title, cycle and id, plus the fixed arguments "all" and false.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.HomeProductInfo;

/**
 * HomeLayoutListViewnewAdapter 的产品点击监听
 *
 */
class HomeScatterClickListener implements View.OnClickListener {
    HomeLayoutListViewnewAdapter adatper;
    HomeProductInfo homeProductInfo;

    HomeScatterClickListener(HomeLayoutListViewnewAdapter adatper, HomeProductInfo homeProductInfo) {
        this.adatper = adatper;
        this.homeProductInfo = homeProductInfo;
    }

    @Override
    public void onClick(View v) {
        adatper.callback.onProductSelected(homeProductInfo.getTitle(),homeProductInfo.getCycle(),"all",homeProductInfo.getProductId(),false);
    }
}
