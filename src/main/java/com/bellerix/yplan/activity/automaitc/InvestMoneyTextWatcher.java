/*
 * Reformats the bid amount field as the user types. onTextChanged strips commas, parses the value
 * into typedAmount and writes it back through integerFormat, with the cursor at the end but at
 * most at index 9. afterTextChanged fills an empty field with "0" and shows unitSecond. Flags on
 * the activity skip the nested passes caused by these setText calls.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;

/**
 * 单标投资金额输入监听器
 */
class InvestMoneyTextWatcher implements TextWatcher {

    private final AutomaticBidAvtivity bidActivity;

    InvestMoneyTextWatcher(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // skipBidTextChange toggles so the nested call caused by setText below is skipped
            // instead of formatting again.
            if (bidActivity.skipBidTextChange) {
                bidActivity.skipBidTextChange = false;
            } else {
                bidActivity.skipBidTextChange = true;
                String plainAmount;
                if(!"".equals(s.toString())){
                    // Grouping commas are removed before BigDecimal parsing; typedAmount is written
                    // here as well as by the reserve field's watcher.
                    plainAmount = s.toString().replace(",", "");
                    bidActivity.typedAmount = new BigDecimal(plainAmount);
                    // Example: typing "12345" sets typedAmount to 12345 and the text to
                    // integerFormat's output for it; the nested onTextChanged then only clears the
                    // flag.
                    bidActivity.bidEdit.setText(bidActivity.integerFormat.format(bidActivity.typedAmount));
                    // Cursor cap: a formatted length of 11 puts the cursor at 9, a length of 6 at
                    // 6.
                    if (bidActivity.integerFormat.format(bidActivity.typedAmount).length() > 9) {
                        bidActivity.bidEdit.setSelection(9);
                    } else {
                        bidActivity.bidEdit.setSelection(bidActivity.integerFormat.format(bidActivity.typedAmount).length());
                    }
                } else {
                    // Clearing the field resets typedAmount to zero; the nested call from
                    // setText("") is skipped by the flag.
                    bidActivity.typedAmount = BigDecimal.ZERO;
                    bidActivity.bidEdit.setText("");
                }
            }
        } catch (Exception e) {
            // The flag is reset so that a failed parse, e.g. of non-numeric pasted text, does not
            // cause the next genuine edit to be skipped.
            bidActivity.skipBidTextChange = false;
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // This flag is the same activity field that MoneyKeepTextWatcher toggles.
            if (bidActivity.skipAfterTextChange) {
                bidActivity.skipAfterTextChange = false;
            } else {
                bidActivity.skipAfterTextChange = true;
                // Setting "0" re-enters afterTextChanged, and that nested call only clears the
                // flag.
                if (bidActivity.bidEdit.getText().toString().length() < 1) {
                    bidActivity.bidEdit.setText("0");
                }

                (!bidActivity.bidEdit.getText().toString().equals("") ? bidActivity.unitSecond : bidActivity.unitSecond).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
