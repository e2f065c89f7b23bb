/*
 * Applies a transaction-type choice from FundFlowFilterPopup: it stores the type, reloads the list
 * with that type and the current month, closes the popup, and then sets the header label, colour
 * and total title.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.text.TextUtils;

import com.bellerix.yplan.R;
import com.bellerix.yplan.widget.dialog.FundFlowFilterPopup;

/**
 * 交易类型 - 选择结果
 */
class FundTypeSelectListener implements FundFlowFilterPopup.FilterSelectListener{
    final FundRecordActivity activity;

    FundTypeSelectListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(int type, String value) {
        activity.type = type;
        activity.reloadWithFilter(activity.type, activity.month);
        activity.filterPopup.dismiss();
        String title = "";
        // The 全部 option resets the header to grey, shows the generic label 交易类型 and titles the
        // total 账户余额(元).
        if (TextUtils.equals(value, "全部")) {
            activity.productTitle.setTextColor(Color.parseColor("#666666"));
            activity.productArrow.setBackgroundResource(R.mipmap.fund_down);
            title = "账户余额(元)";
            value = "交易类型";
        } else {
            activity.productTitle.setTextColor(Color.parseColor("#ff7700"));
            activity.productArrow.setBackgroundResource(R.mipmap.fund_down_orange);
            // Any other option turns orange. 投资收益 gets the fixed title 收益合计(元); anything else is
            // the value plus 合计(元), so 提现 gives 提现合计(元).
            if (TextUtils.equals(value, "投资收益")) {
                title = "收益合计(元)";
            } else {
                title = value + "合计(元)";
            }
        }
        activity.productTitle.setText(value);
        activity.titleText.setText(title);
    }
}
