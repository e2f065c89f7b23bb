/*
 * When the transaction-type popup closes, resets the type header to grey text with the plain down
 * arrow, but only if activity.type is still 99.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;

/**
 * 交易类型 - 弹框取消的监听器
 */
class FundRecordPopupDismissListener implements PopupWindow.OnDismissListener {
    final FundRecordActivity activity;

    FundRecordPopupDismissListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // A selected type keeps the orange text and arrow that FundTypeSelectListener applied.
        if (activity.type == 99) {
            activity.productTitle.setTextColor(Color.parseColor("#666666"));
            activity.productArrow.setBackgroundResource(R.mipmap.fund_down);
        }
    }
}
