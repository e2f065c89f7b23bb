/*
 * Keeps the lending-limit field bidEdit formatted as the user types. onTextChanged parses the
 * text, rewrites it with wholeFormat and places the cursor. afterTextChanged puts "0" into a field
 * left empty. Each callback flips a flag, so the nested call triggered by its own setText returns
 * at once.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;

/**
 * 出借额度输入监听
 */
class LimitInputWatcher implements TextWatcher {

    final AutomaticInvestmentActivity activity;

    LimitInputWatcher(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // skipAfterTextChange is shared with AmountInputWatcher, so edits in either field flip
            // the same flag.
            if (activity.skipAfterTextChange) {
                activity.skipAfterTextChange = false;
                return;
            } else {
                activity.skipAfterTextChange = true;
            }
            // Refilling with "0" means the field never stays empty after an edit.
            if (activity.bidEdit.getText().toString().length() < 1) {
                activity.bidEdit.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入框输入字数改变时回调
        try {
            // setText inside this method calls onTextChanged again before returning. That nested
            // call sees the flag as true, resets it to false and returns, so the rewrite is not
            // parsed a second time.
            if (activity.skipBidTextChange) {
                activity.skipBidTextChange = false;
                return;
            } else {
                activity.skipBidTextChange = true;
            }
            if (!"".equals(s.toString())) {
                // Commas are removed before parsing, so "12,000" becomes 12000. Text that is not a
                // number throws, and the error is reported below. typedAmount is shared with
                // AmountInputWatcher.
                activity.typedAmount = new BigDecimal(s.toString().replace(",", ""));
                activity.bidEdit.setText(activity.wholeFormat.format(activity.typedAmount));
                // The cursor never goes past index 9. A formatted text of 12 characters puts it at
                // 9, and one of 5 characters puts it at 5, the end.
                if (activity.wholeFormat.format(activity.typedAmount).length() > 9) {
                    activity.bidEdit.setSelection(9);
                } else {
                    activity.bidEdit.setSelection(activity.wholeFormat.format(activity.typedAmount).length());
                }
            } else {
                // Clearing the field counts as an amount of zero. The setText("") here causes a
                // nested call that the flag skips.
                activity.typedAmount = BigDecimal.ZERO;
                activity.bidEdit.setText("");
            }
        } catch (Exception e) {
            // An exception can happen before any setText has run, which would leave the flag true.
            // Resetting it stops the user's next real edit from being ignored.
            activity.skipBidTextChange = false;
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
