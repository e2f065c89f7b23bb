/*
 * When the dialog closes, resets the date header to grey text with the plain down arrow, but only
 * if activity.month is still "99".
 */
package com.bellerix.yplan.activity.mine;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import com.bellerix.yplan.R;

/**
 * 对话框关闭时的监听器
 */
class FundRecordDismissListener implements DialogInterface.OnDismissListener{
    final FundRecordActivity activity;

    FundRecordDismissListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // For any other month value, the header colour and arrow are left untouched.
        if (TextUtils.equals(activity.month, "99")) {
            activity.dateTitle.setTextColor(Color.parseColor("#666666"));
            activity.dateArrow.setBackgroundResource(R.mipmap.fund_down);
        }
    }
}
