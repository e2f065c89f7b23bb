/*
 * Records the rate-range picker's wheel positions as the user scrolls. The first wheel sets
 * savedMinRateIndex and minRate, the second savedMaxRateIndex and maxRate, each rate without its
 * percent sign, e.g. "8%" becomes "8". RangeValidateClickListener compares the picker against
 * these values.
 */
package com.bellerix.yplan.activity.automaitc;

/**
 * 利率区间选择监听器
 */
class AutomaticBidRateWheelListener implements cn.qqtheme.framework.picker.DoublePicker.OnWheelListener {

    private final AutomaticBidAvtivity bidActivity;

    AutomaticBidRateWheelListener(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onSecondWheeled(int position, String option) {
        bidActivity.savedMaxRateIndex = position;
        bidActivity.maxRate = option.replace("%", "");
    }

    @Override
    public void onFirstWheeled(int position, String option) {
        bidActivity.savedMinRateIndex = position;
        bidActivity.minRate = option.replace("%", "");
    }
}
