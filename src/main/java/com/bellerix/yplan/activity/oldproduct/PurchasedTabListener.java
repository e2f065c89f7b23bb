/*
 * Handles the tab and sort controls of DingcunbaoPurchasedProductNewActivity's purchased list.
 * Each tab calls resetTabColors, colours its own label orange and swaps the two icons. It then
 * sets filterType ("3" sort, "2" buy, "1" redeem) and restarts at page 1. Finally it sets the
 * popup's mode, copies it back into sortMode and calls requestData.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunPurchasedNewAdapater;

class PurchasedTabListener implements DingcunPurchasedNewAdapater.PurchasedItemListener {
    final DingcunbaoPurchasedProductNewActivity activity;
    PurchasedTabListener(DingcunbaoPurchasedProductNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSortClick() {
        // Accepts a click only if more than 1000 ms have passed since the last accepted one: a
        // click at 5000 ms is taken and one at 5600 ms is ignored. lastClickTime is shared with
        // onBuyClick, so either tab blocks both for a second.
        if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
            activity.lastClickTime = System.currentTimeMillis();
            activity.resetTabColors();
            activity.sortTabText.setTextColor(Color.parseColor("#ff7700"));
            activity.firstIcon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            activity.secondIcon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            activity.filterType = "3";
            activity.pageNo = 1;
            activity.sortPopup.setMode(1);
            // Reading the mode back keeps sortMode equal to what the popup actually holds.
            activity.sortMode = activity.sortPopup.getMode();
            activity.requestData();
        }
    }

    @Override
    public void onViewClick(View view) {
        activity.sortPopup.show(view);
    }

    @Override
    public void onBuyClick() {
        if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
            activity.lastClickTime = System.currentTimeMillis();
            activity.resetTabColors();
            activity.buyTabText.setTextColor(Color.parseColor("#ff7700"));
            activity.firstIcon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            activity.secondIcon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_icon));
            activity.filterType = "2";
            activity.pageNo = 1;
            activity.sortPopup.setMode(3);
            activity.sortMode = activity.sortPopup.getMode();
            activity.requestData();
        }
    }

    @Override
    public void onRedeemClick() {

            // This tab runs without the 1000 ms time check and does not update lastClickTime.
            activity.resetTabColors();
            activity.redeemTabText.setTextColor(Color.parseColor("#ff7700"));
            activity.firstIcon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_icon));
            activity.secondIcon.setBackground(activity.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            activity.filterType = "1";
            activity.pageNo = 1;
            activity.sortPopup.setMode(1);
            activity.sortMode = activity.sortPopup.getMode();
            activity.requestData();

    }
}
