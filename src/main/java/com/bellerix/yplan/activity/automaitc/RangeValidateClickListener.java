/*
 * Validates and applies the rate range chosen in ratePicker. For each end, it uses the value
 * recorded by AutomaticBidRateWheelListener if the picker's selected item still equals it;
 * otherwise it uses the committed pending value and index. The two values are compared as integers
 * after removing "+". An inverted range toasts and leaves the picker open. A valid range is
 * committed to the pending fields, the picker closes and the two rate labels update.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;
import android.view.View;

class RangeValidateClickListener implements View.OnClickListener {

    private final AutomaticBidAvtivity bidActivity;

    RangeValidateClickListener(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String min, max;
        int minIndex, maxIndex;
        // If the wheel was never scrolled, or the selection no longer equals minRate, the
        // previously committed pendingMinRate and minRateIndex are kept.
        if(TextUtils.equals(bidActivity.ratePicker.getSelectedFirstItem().replace("%", ""), bidActivity.minRate)) {
            min = bidActivity.minRate;
            minIndex = bidActivity.savedMinRateIndex;
        } else {
            min = bidActivity.pendingMinRate;
            minIndex = bidActivity.minRateIndex;
        }

        if(TextUtils.equals(bidActivity.ratePicker.getSelectedSecondItem().replace("%", ""), bidActivity.maxRate)) {
            max = bidActivity.maxRate;
            maxIndex = bidActivity.savedMaxRateIndex;
        } else {
            max = bidActivity.pendingMaxRate;
            maxIndex = bidActivity.maxRateIndex;
        }

        // A "+" only on min requires min strictly below max; every other combination allows
        // equality. Example: "10+" with "10" is rejected, "10" with "10+" is accepted.
        if(min.contains("+") && !max.contains("+")) {
            if(Integer.valueOf(min.replace("+","")) < Integer.valueOf(max)) {
                ;
            } else {
                bidActivity.toastInvalidRate();
                return;
            }
        } else if(!min.contains("+") && max.contains("+")) {
            if(Integer.valueOf(min) <= Integer.valueOf(max.replace("+",""))) {
                ;
            } else {
                bidActivity.toastInvalidRate();
                return;
            }
        } else if(min.contains("+") && max.contains("+")) {
            if(Integer.valueOf(min.replace("+","")) <= Integer.valueOf(max.replace("+",""))) {
                ;
            } else {
                bidActivity.toastInvalidRate();
                return;
            }
        } else {
            if(Integer.valueOf(min) <= Integer.valueOf(max)) {
                ;
            } else {
                bidActivity.toastInvalidRate();
                return;
            }
        }

        // Only a range that passed the checks above is written to the pending values and indices.
        bidActivity.pendingMinRate = min;
        bidActivity.pendingMaxRate = max;
        bidActivity.minRateIndex = minIndex;
        bidActivity.maxRateIndex = maxIndex;

        bidActivity.ratePicker.dismiss();

        bidActivity.ratePicker.onSubmit();
        bidActivity.minRateView.setText(min);
        bidActivity.maxRateView.setText(max);
    }
}
