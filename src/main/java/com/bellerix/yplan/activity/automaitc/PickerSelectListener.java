/*
 * Records, as each wheel scrolls, its index and its item with "%" removed, for example "8%"
 * becomes "8". The first wheel fills the min fields and the second fills the max fields, which
 * RangeConfirmClickListener reads later.
 */
package com.bellerix.yplan.activity.automaitc;

/**
 * 收益率选择监听
 */
class PickerSelectListener implements cn.qqtheme.framework.picker.DoublePicker.OnWheelListener {

    final AutomaticInvestmentActivity activity;

    PickerSelectListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondWheeled(int index, String item) {
        activity.maxRateIndex = index;
        activity.maxRateValue = item.replace("%", "");
    }

    @Override
    public void onFirstWheeled(int index, String item) {
        activity.minRateIndex = index;
        activity.minRateValue = item.replace("%", "");
    }
}
