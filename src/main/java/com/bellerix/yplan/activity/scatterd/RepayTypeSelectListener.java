/*
 * Applies a repayment method picked in the popup to the calculator activity: stores it in payWay,
 * updates the label and the loop icon, then refreshes the button state.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.R;
import com.bellerix.yplan.widget.dialog.PaymentMethodPopup;

/** 收益计算器 **/
class RepayTypeSelectListener implements PaymentMethodPopup.PaymentMethodListener {
    final CalculatorActivity activity;
    RepayTypeSelectListener(CalculatorActivity activity) { this.activity = activity; }
    @Override public void onPaymentMethodSelected(int method) {
        activity.payWay = method;
		switch (method) {
			// For method 1 a cycle unit of 0 is switched to 1, showing 月 as the selected unit and
			// 天 as the other, and clearing the horizon input.
			case 1: activity.wayLabel.setText("等额本息"); activity.loopImage.setImageResource(R.mipmap.ic_loop_gray); if (activity.cycleUnit==0) { activity.selectedLabel.setText("月"); activity.unselectedLabel.setText("天"); activity.horizonInput.setText(""); activity.cycleUnit = 1; } break;
			case 2: activity.wayLabel.setText("一次性还本付息"); activity.loopImage.setImageResource(R.mipmap.ic_loop_orange); break;
			case 3: activity.wayLabel.setText("按月付息到期还本"); activity.loopImage.setImageResource(R.mipmap.ic_loop_orange); break;
		}
		// This runs for every method value, including values with no matching case, which keep the
		// previous label.
		activity.refreshButtonState();
    }
}
