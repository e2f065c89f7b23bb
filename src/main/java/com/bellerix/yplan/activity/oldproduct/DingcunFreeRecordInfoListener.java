/*
 * Implements the activity's LoadCallback. showNoNetwork shows a "网络连接失败" toast. reload copies the
 * fields of activity.info into the record screen's views once the data has arrived. Money values
 * get a "¥" prefix and rates a "%" suffix; for example, an apr of "6.5" shows as "6.5%".
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

class DingcunFreeRecordInfoListener implements DingcunFreeRecordInfoNewActivity.LoadCallback {


    final DingcunFreeRecordInfoNewActivity activity;

    DingcunFreeRecordInfoListener(DingcunFreeRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showNoNetwork() {
        activity.utils.Toast("网络连接失败", activity);
    }

    @Override
    public void reload() {
        // reload needs activity.info to be set already. The loading dialog is dismissed before any
        // field is read.
        activity.loadingDialog.dismissSafely(activity);
        activity.overdueIcon.setVisibility(View.GONE);
        activity.productNameView.setText(activity.info.getProductName());
        activity.buyFundView.setText("¥" + activity.info.getBuyFund());
        activity.annualizedYieldView.setText(activity.info.getApr() + "%");

        // Any numeric zero, such as "0" or "0.00", hides the VIP row. A null or non-numeric VIP
        // rate makes parseDouble throw.
        if (Double.parseDouble(activity.info.getVipApr()) == 0) {
            activity.vipRateLayout.setVisibility(View.GONE);
        } else {
            activity.vipRateLayout.setVisibility(View.VISIBLE);
            activity.vipRateView.setText(activity.info.getVipApr() + "%");
        }
        activity.predictIncomeView.setText("¥" + activity.info.getPredictIncome());
        activity.buyTimeView.setText(activity.info.getBuyTime());
        activity.expireTimeView.setText(activity.info.getExpireTime());

        // Status "1" shows the maturity title with interestFund and hides the creditor and revenue
        // rows. Status "0" shows them with yetIncome. Any other status leaves these four views as
        // they were.
        if ("1".equals(activity.info.getStatus())) {
            activity.statusTitleView.setText("到期收益");
            activity.creditorLayout.setVisibility(View.GONE);
            activity.revenueLayout.setVisibility(View.GONE);
            activity.incomeView.setText("¥" + activity.info.getInterestFund());
        } else if ("0".equals(activity.info.getStatus())) {
            activity.statusTitleView.setText("预期收益");
            activity.creditorLayout.setVisibility(View.VISIBLE);
            activity.revenueLayout.setVisibility(View.VISIBLE);
            activity.incomeView.setText("¥" + activity.info.getYetIncome());
        }
    }
}
