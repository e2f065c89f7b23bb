package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;

/**
 * 出借预留文字监听
 */
class AmountInputWatcher implements TextWatcher {

    final AutomaticInvestmentActivity activity;

    AmountInputWatcher(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The flag flips on every call, so every second call returns at once. This stops the
            // re-entrant call caused by the setText below from running again.
            // skipAfterTextChange is shared with LimitInputWatcher.
            if (activity.skipAfterTextChange) {
                activity.skipAfterTextChange = false;
                return;
            } else {
                activity.skipAfterTextChange = true;
            }
            // A cleared field is filled back with "0".
            if (activity.reserveEdit.getText().toString().length() < 1) {
                activity.reserveEdit.setText("0");
            } else {
                if (activity.reserveEdit.getText().toString().equals("")) {
                    activity.unitText.setVisibility(View.VISIBLE);
                } else {
                    activity.unitText.setVisibility(View.VISIBLE);
                }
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
            // onTextChanged sets the field's text itself. The alternating flag lets the nested
            // callback from that setText return without formatting again, which would otherwise
            // recurse.
            if (activity.skipReserveTextChange) {
                activity.skipReserveTextChange = false;
                return;
            } else {
                activity.skipReserveTextChange = true;
            }
            if (!"".equals(s.toString())) {
                // Grouping commas are stripped before parsing, so "1,234" becomes 1234. Text that
                // is not a number throws, and the error is reported below. typedAmount is shared
                // with LimitInputWatcher.
                activity.typedAmount = new BigDecimal(s.toString().replace(",", ""));
                activity.reserveEdit.setText(activity.wholeFormat.format(activity.typedAmount));
                // The cursor is placed at the end of the formatted text but never past index 9.
                if (activity.wholeFormat.format(activity.typedAmount).length() > 9) {
                    activity.reserveEdit.setSelection(9);
                } else {
                    activity.reserveEdit.setSelection(activity.wholeFormat.format(activity.typedAmount).length());
                }
            } else {
                activity.typedAmount = BigDecimal.ZERO;
                activity.reserveEdit.setText("");
            }
        } catch (Exception e) {
            activity.skipReserveTextChange = false;
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
