/*
 * Formats the reserve amount field the same way the bid amount watcher formats its field. Commas
 * are stripped, the value is parsed into typedAmount and written back through integerFormat, with
 * the cursor at most at index 9. afterTextChanged fills an emptied field with "0" and otherwise
 * shows unitFirst. Activity flags skip the nested passes caused by its own setText calls.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;

/**
 * 保留金额输入监听器
 */
class MoneyKeepTextWatcher implements TextWatcher {

    private final AutomaticBidAvtivity bidActivity;

    MoneyKeepTextWatcher(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // setText below re-enters this method; skipReserveTextChange toggles so every second
            // call, the re-entrant one, returns without reformatting.
            if (bidActivity.skipReserveTextChange) {
                bidActivity.skipReserveTextChange = false;
            } else {
                bidActivity.skipReserveTextChange = true;

                String plainAmount;
                if(!"".equals(s.toString())){
                    // Example: "1,000,000" becomes "1000000" before parsing; text BigDecimal
                    // cannot parse throws into the catch below.
                    plainAmount = s.toString().replace(",", "");
                    bidActivity.typedAmount = new BigDecimal(plainAmount);
                    bidActivity.reserveEdit.setText(bidActivity.integerFormat.format(bidActivity.typedAmount));

                    // Cursor cap: a formatted text of 13 characters puts the cursor at 9, one of 5
                    // characters at 5.
                    if (bidActivity.integerFormat.format(bidActivity.typedAmount).length() > 9) {
                        bidActivity.reserveEdit.setSelection(9);
                    } else {
                        bidActivity.reserveEdit.setSelection(bidActivity.integerFormat.format(bidActivity.typedAmount).length());
                    }
                } else {
                    bidActivity.typedAmount = BigDecimal.ZERO;
                    bidActivity.reserveEdit.setText("");
                }
            }
        } catch (Exception e) {
            // The flag is cleared so that a failed parse does not cause the next genuine edit to
            // be skipped.
            bidActivity.skipReserveTextChange = false;
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // skipAfterTextChange skips the pass triggered by setText in the same way; an emptied
            // field becomes "0" and returns early.
            if (bidActivity.skipAfterTextChange) {
                bidActivity.skipAfterTextChange = false;
            } else {
                bidActivity.skipAfterTextChange = true;
                if (bidActivity.reserveEdit.getText().toString().length() < 1) {
                    bidActivity.reserveEdit.setText("0");
                    return;
                }
                (!bidActivity.reserveEdit.getText().toString().equals("") ? bidActivity.unitFirst : bidActivity.unitFirst).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
