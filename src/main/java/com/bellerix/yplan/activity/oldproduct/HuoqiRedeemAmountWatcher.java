/*
 * Formats the redeem amount field of HuoqiRedeemNewActivity as the user types. It keeps at most
 * two decimals, puts 0 before a leading point, drops digits after a leading 0 and regroups the
 * integer part with the activity's amountFormat. afterTextChanged shows the clear button only
 * while the field has text.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class HuoqiRedeemAmountWatcher implements TextWatcher {
    final HuoqiRedeemNewActivity activity;

    HuoqiRedeemAmountWatcher(HuoqiRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The flag flips on each call. The user's edit sets it and formats. setText below fires
        // this method again synchronously, and that nested call clears the flag and returns, so
        // the rewrite never recurses.
        if (activity.isFormatting) {
            activity.isFormatting = false;
            return;
        } else {
            activity.isFormatting = true;
        }

        CharSequence amountText;
        // 判断小数点后只能输入两位
        if (s.toString().contains(".")) {
            // Counts the characters after the point. For "1.234" that is 5-1-1=3, which is over 2,
            // so the text is cut at index 1+3 and becomes "1.23".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                amountText = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            } else {
                amountText = s.toString();
            }
        } else {
            amountText = s.toString();
        }
        // 判断第一个字符是小数点的情况

        String substring = amountText.toString().trim().substring(0);
        // A leading "." gets a 0 in front, so "." becomes "0." and ".5" becomes "0.5".
        if (substring.startsWith(".")) {
            // Prefixing with the int 0 turns the expression into string concatenation.
            amountText = 0 + amountText.toString();
        }

        // 判断第一个字符为0的情况
        if (amountText.toString().startsWith("0")
                && amountText.toString().trim().length() > 1) {
            // A 0 followed by anything but a point keeps only the 0, so "05" becomes "0" while
            // "0.5" is left alone.
            if (!amountText.toString().substring(1, 2).equals(".")) {
                amountText = amountText.subSequence(0, 1);
            }
        }
        // Only the integer part is regrouped: commas are stripped, the digits are parsed as a
        // double and reformatted with amountFormat, the decimals are appended unchanged, and the
        // cursor goes to the end.
        if (!"".equals(amountText.toString())) {
            if (amountText.toString().contains(".")) {
                if (amountText.toString().endsWith(".")) {
                    // split drops trailing empty strings, so "12." yields only ["12"] and the
                    // point has to be added back by hand.
                    String[] ss = amountText.toString().split("[.]");
                    ss[0] = activity.amountFormat.format(Double.valueOf(ss[0].replaceAll(
                            ",", "")));
                    activity.amountEdit.setText(ss[0] + ".");
                    activity.amountEdit.setSelection((ss[0] + ".").length());
                } else {
                    String[] ss = amountText.toString().split("[.]");
                    ss[0] = activity.amountFormat.format(Double.valueOf(ss[0].replaceAll(
                            ",", "")));
                    activity.amountEdit.setText(ss[0] + "." + ss[1]);
                    activity.amountEdit.setSelection((ss[0] + "." + ss[1])
                            .length());
                }
            } else {
                activity.amountEdit
                        .setText(activity.amountFormat.format(Double.valueOf(amountText
                                .toString().replaceAll(",", ""))));
                activity.amountEdit.setSelection(activity.amountFormat.format(
                        Double.valueOf(amountText.toString().replaceAll(",", "")))
                        .length());
            }
        } else {
            // Setting empty text here also passes through the flag toggle above.
            activity.amountEdit.setText("");
        }
    }
}
