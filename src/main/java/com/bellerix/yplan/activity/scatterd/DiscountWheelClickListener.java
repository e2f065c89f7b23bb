/*
 * Applies a discount picked on the wheel: records the index, shows that income entry's discount
 * and interest, and recomputes the amount shown as arriving.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.utils.Utils;

class DiscountWheelClickListener implements Utils.OnWheelViewClick {
    final ScatterZhuanRangActivity activity;
    DiscountWheelClickListener(ScatterZhuanRangActivity activity) { this.activity = activity; }
    @Override public void onClick(View view, int checkedPosition) {
        activity.selectedIndex = checkedPosition;
        activity.discountRateText.setText(activity.info.getIncomeList().get(checkedPosition).getDiscount() + "%");
        activity.interestText.setText(activity.info.getIncomeList().get(checkedPosition).getInterest_income() + "元");
        // The discount state switches on whether the chosen entry's discount is the string "100".
        activity.applyDiscountState(TextUtils.equals(activity.info.getIncomeList().get(checkedPosition).getDiscount(), "100"));
        // The source list for newBuyFund depends on the info's overall discount, not on the chosen
        // entry; with "100" the principal list is read at the same index.
        if ("100".equals(activity.info.getDiscount())) {
            activity.newBuyFund = activity.info.getPrincipalList().get(activity.selectedIndex).getNew_buyFund();
        } else {
            activity.newBuyFund = activity.info.getIncomeList().get(activity.selectedIndex).getNew_buyFund();
        }
        activity.arrivalText.setText(activity.newBuyFund + "元");
    }
}
