/*
 * Checks the rate range picked in ratePicker and commits it. A value may end in "+"; the "+" is
 * removed before the integer comparison. A range that passes is stored as confirmed, the picker is
 * closed, and the two values are shown on screen. A range that fails only shows a toast.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;
import android.view.View;

/**
 * 收益率范围确认按键点击监听
 */
class RangeConfirmClickListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    RangeConfirmClickListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String minValue;
        String maxValue;
        int minIndex;
        int maxIndex;
        // The value tracked by PickerSelectListener is used only if it matches ratePicker.getSelectedFirstItem() with
        // "%" removed. Otherwise the last confirmed value and index are kept.
        if (TextUtils.equals(activity.ratePicker.getSelectedFirstItem().replace("%", ""), activity.minRateValue)) {
            minValue = activity.minRateValue;
            minIndex = activity.minRateIndex;
        } else {
            minValue = activity.confirmedMinRate;
            minIndex = activity.pickerMinIndex;
        }
        if (TextUtils.equals(activity.ratePicker.getSelectedSecondItem().replace("%", ""), activity.maxRateValue)) {
            maxValue = activity.maxRateValue;
            maxIndex = activity.maxRateIndex;
        } else {
            maxValue = activity.confirmedMaxRate;
            maxIndex = activity.pickerMaxIndex;
        }
        // A "+" minimum against a plain maximum must be strictly smaller: "10+" with "10" is
        // rejected, while "8+" with "10" passes. In every other combination, equal values pass, so
        // "8" with "8" and "10+" with "10+" are both accepted.
        if (minValue.contains("+") && !maxValue.contains("+")) {
            if (Integer.valueOf(minValue.replace("+", "")) >= Integer.valueOf(maxValue)) {
                activity.toastRateInvalid();
                return;
            }
        } else if (!minValue.contains("+") && maxValue.contains("+")) {
            if (Integer.valueOf(minValue) > Integer.valueOf(maxValue.replace("+", ""))) {
                activity.toastRateInvalid();
                return;
            }
        } else if (minValue.contains("+") && maxValue.contains("+")) {
            if (Integer.valueOf(minValue.replace("+", "")) > Integer.valueOf(maxValue.replace("+", ""))) {
                activity.toastRateInvalid();
                return;
            }
        } else {
            if (!minValue.contains("+") && !maxValue.contains("+")) {
                if (Integer.valueOf(minValue) > Integer.valueOf(maxValue)) {
                    activity.toastRateInvalid();
                    return;
                }
            }
        }

        // The confirmed values and indexes become the fallback that the checks above use the next
        // time the picker is confirmed.
        activity.confirmedMinRate = minValue;
        activity.confirmedMaxRate = maxValue;
        activity.pickerMinIndex = minIndex;
        activity.pickerMaxIndex = maxIndex;

        activity.ratePicker.dismiss();
        // dismiss runs before onSubmit, and both run only once the range has passed the checks.
        activity.ratePicker.onSubmit();
        activity.startRateText.setText(minValue);
        activity.endRateText.setText(maxValue);
    }
}
