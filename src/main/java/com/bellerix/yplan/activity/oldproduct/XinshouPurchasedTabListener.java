/*
 * Reacts to the three filter tabs of the purchased list. Each handler resets the tab colours,
 * highlights one label, sets the icon pair, stores a status filter, restarts at page 1, sets the
 * popup's sort mode and copies it into sortType, then requests the list. The tabs map as follows:
 * onSortOne to screen2Text, filter "3", mode 1; onSortTwo to screen3Text, filter "2", mode 3;
 * onSortThree to screen1Text, filter "1", mode 1.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.graphics.Color;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.XinshouPurchasedNewAdapater;

class XinshouPurchasedTabListener implements XinshouPurchasedNewAdapater.ActionListener {
    final XinshouPurchasedProductNewActivity activity;

    XinshouPurchasedTabListener(XinshouPurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortOne() {
        // The reset runs first, so the orange set on the next line is the last colour applied.
        activity.resetScreenColors();
        activity.screen2Text.setTextColor(Color.parseColor("#ff7700"));
        activity.screen1Icon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        activity.screen3Icon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        activity.statusFilter = "3";
        activity.page = 1;
        activity.screenPopup.setMode(1);
        // sortType is read back from the popup rather than set directly, which keeps the two in
        // step.
        activity.sortType = activity.screenPopup.getMode();
        activity.requestPurchaseList();
    }

    @Override
    public void onSortTwo() {
        activity.resetScreenColors();
        activity.screen3Text.setTextColor(Color.parseColor("#ff7700"));
        activity.screen1Icon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        activity.screen3Icon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_icon));
        activity.statusFilter = "2";
        activity.page = 1;
        activity.screenPopup.setMode(3);
        activity.sortType = activity.screenPopup.getMode();
        activity.requestPurchaseList();
    }

    @Override
    public void onSortThree() {
        activity.resetScreenColors();
        activity.screen1Text.setTextColor(Color.parseColor("#ff7700"));
        activity.screen1Icon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_icon));
        activity.screen3Icon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
        activity.statusFilter = "1";
        activity.page = 1;
        activity.screenPopup.setMode(1);
        activity.sortType = activity.screenPopup.getMode();
        activity.requestPurchaseList();
    }
}
