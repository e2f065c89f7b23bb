/*
 * Applies a principal option picked on the wheel: stores the index, then shows that principal
 * entry's discount percent, its principal loss and the new arriving amount.
 */
package com.bellerix.yplan.activity.scatterd;

import android.view.View;

import com.bellerix.yplan.utils.Utils;

class PrincipalWheelClickListener implements Utils.OnWheelViewClick {
    final ScatterZhuanRangActivity activity;
    PrincipalWheelClickListener(ScatterZhuanRangActivity activity) { this.activity = activity; }
    @Override public void onClick(View view, int checkedPosition) {
        activity.selectedIndex = checkedPosition;
        activity.principalDiscountText.setText(activity.info.getPrincipalList().get(activity.selectedIndex).getPrincipal_discount()+"%");
        activity.principalLossText.setText(activity.info.getPrincipalList().get(activity.selectedIndex).getDamage_principal()+"元");
        // This reads the same principal entry as the lines above, because selectedIndex was just
        // set to checkedPosition.
        activity.newBuyFund = activity.info.getPrincipalList().get(checkedPosition).getNew_buyFund();
        activity.arrivalText.setText(activity.newBuyFund + "元");
    }
}
