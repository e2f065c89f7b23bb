/*
 * Reformats the amount from inside onTextChanged by writing back through amountEdit.setText, using
 * activity.isFormatting to tell its own writes from user input. afterTextChanged then toggles
 * clearButton on the final text.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Formats the redeem amount while it is typed. It keeps at most two decimals, puts "0" before a
 * leading ".", and regroups the integer part with amountFormat.
 */
class PrivilegeRedeemAmountWatcher implements TextWatcher {


    final PrivilegeRedeemNewActivity activity;

    PrivilegeRedeemAmountWatcher(PrivilegeRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence amount, int start, int before, int count) {
        // setText below re-enters this callback; the flag skips that nested call
        if (activity.isFormatting) {
            activity.isFormatting = false;
            return;
        }
        // Set before any setText below, so that the nested callback triggered by setText sees
        // true, clears the flag and returns without reformatting.
        activity.isFormatting = true;
        String amountText = amount.toString();
        // Example: "12.345" has three digits after the point (6 - 1 - 2 = 3), so it is cut to
        // "12.34".
        if (amount.toString().contains(".") && (amount.length() - 1 - amount.toString().indexOf(".")) > 2) {
            amount = amount.toString().subSequence(0, amount.toString().indexOf(".") + 3);
            amountText = amount.toString();
        }

        // A leading "." gets a "0" prefix so that the integer part parsed below is never empty.
        if (amount.toString().trim().startsWith(".")) {
            amount = "0" + amount;
            amountText = amount.toString();
        }

        // A leading zero followed by anything other than "." collapses to "0". "05" becomes "0",
        // while "0.5" is kept.
        if (amount.toString().startsWith("0")
                && amount.toString().trim().length() > 1) {
            if (!amount.toString().substring(1, 2).equals(".")) {
                amountText = amount.subSequence(0, 1).toString();
            }
        }

        if (!("").equals(amountText)) {
            if (amountText.contains(".")) {
                // This case is separate because split drops the trailing empty string: "12."
                // yields only {"12"}, so strNumber[1] does not exist.
                if (amountText.endsWith(".")) {
                    String[] strNumber = amountText.split("[.]");
                    // Commas are stripped first because Double.valueOf rejects text such as
                    // "1,234" that was formatted earlier.
                    strNumber[0] = activity.amountFormat.format(Double.valueOf(strNumber[0].replaceAll(",", "")));
                    activity.amountEdit.setText(strNumber[0] + ".");
                    // After every reformat the cursor moves to the end of the new text.
                    activity.amountEdit.setSelection((strNumber[0] + ".").length());
                } else {
                    String[] strNumber = amountText.split("[.]");
                    strNumber[0] = activity.amountFormat.format(Double.valueOf(strNumber[0].replaceAll(",", "")));
                    activity.amountEdit.setText(strNumber[0] + "." + strNumber[1]);
                    activity.amountEdit.setSelection((strNumber[0] + "." + strNumber[1]).length());
                }
            } else {
                activity.amountEdit.setText(activity.amountFormat.format(Double.valueOf(amountText.replaceAll(",", ""))));
                activity.amountEdit.setSelection(activity.amountFormat.format(Double.valueOf(amountText.replaceAll(",", ""))).length());
            }
        } else {
            // An empty amount is written back as empty text.
            activity.amountEdit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // clearButton is visible exactly when the field holds text.
        if (!TextUtils.isEmpty(s.toString())) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
