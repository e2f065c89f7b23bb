/*
 * Turns numbered messages from the request callbacks into screen updates. Message 0 fills the
 * detail view from activity.info, 1 and 2 toast the replies held in primaryResponse and
 * secondaryResponse, and 10000 to 10003 show or dismiss the loading dialog and report network
 * failure. The callbacks store their parsed result on the activity before posting, so each case
 * reads shared fields rather than the message. Case 0 also sets loaded, expireModes and the fund
 * notes that the listeners and other activity code use later.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bellerix.yplan.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

class DingcunRecordInfoHandler extends Handler {
    final DingcunRecordInfoActivity activity;

    DingcunRecordInfoHandler(DingcunRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Amounts arrive as strings with thousands separators, which are stripped before
                // parsing. The base income is the predicted total less the red packet, income, vip
                // and activity parts.
                activity.preIncome = Double.valueOf(activity.info.getPredictIncome().replace(",", "")) -
                        Double.valueOf(activity.info.getRedpacketIncome().replace(",", ""))-
                        Double.valueOf(activity.info.getIncomeIncome().replace(",", ""))-
                        Double.valueOf(activity.info.getVipIncome().replace(",", ""))-
                        Double.valueOf(activity.info.getActivityIncome().replace(",", ""));
                // Rounding to two decimals removes floating-point residue from the subtractions
                // before the equality test below.
                activity.preIncome = new BigDecimal(activity.preIncome).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
                // Example: predicted "1,234.50" with red packet "10.00" and every other part "0"
                // gives 1224.5, which differs, so the icon shows; with every part zero the two
                // values match and the icon is hidden.
                if(activity.preIncome==Double.valueOf(activity.info.getPredictIncome().replace(",", ""))){
                    activity.overdueIcon.setVisibility(View.GONE);
                }else{
                    activity.overdueIcon.setVisibility(View.VISIBLE);
                }
                activity.aprWayView.setText(activity.info.getInterestMode());
                activity.predictIncomeView.setText("¥" + activity.info.getPredictIncome());
                activity.incomeView.setText("¥" + activity.info.getYetIncome());
                activity.productNameView.setText(activity.info.getProductName());
                activity.buyFundView.setText("¥" + activity.info.getBuyCopies());
                activity.payView.setText("¥" + activity.info.getBuyFund());
                activity.buyTimeView.setText(activity.info.getBuyTime());
                activity.expireTimeView.setText(activity.info.getExpireTime());
                activity.annualizedView.setText(activity.info.getApr() + "%");
                // A nonzero red packet income records its amount in fundNoteOne with note type
                // "2".
                if (Double.parseDouble(activity.info.getRedpacketIncome().toString().replace(",", "")) != 0) {
                    activity.fundNoteTwo = "2";
                    activity.fundNoteOne = activity.info.getRedpacketIncome();
                }
                // grandFund is checked first, so when both it and incomeFund are nonzero only the
                // grand row is shown and the incomeFund note is not set.
                if (Double.parseDouble(activity.info.getGrandFund().toString().replace(",", "")) != 0) {
                    activity.grandLayout.setVisibility(View.VISIBLE);
                    activity.payLayout.setVisibility(View.VISIBLE);
                    activity.grandView.setText("¥" + activity.info.getGrandFund());
                    activity.grandTitleView.setText("定存红包");
                } else if (Double.parseDouble(activity.info.getIncomeFund().toString().replace(",", "")) != 0) {
                    activity.grandLayout.setVisibility(View.GONE);
                    activity.payLayout.setVisibility(View.GONE);
                    // This branch overwrites any red packet note set just above with the income
                    // amount and type "4".
                    activity.fundNoteOne = activity.info.getIncomeIncome();
                    activity.fundNoteTwo = "4";
                } else {
                    activity.grandLayout.setVisibility(View.GONE);
                    activity.grandView.setText("¥" + activity.info.getIncomeFund());
                    activity.payLayout.setVisibility(View.GONE);
                }

            /*
            是否发生折合投资
             */
                if ("1".equals(activity.info.getTransCount())) {
                    // transCount "1" picks this title and "0" the other; any other value leaves
                    // the title unchanged.
                    activity.annualizedTitleView.setText("折合投资回报率");
                } else if ("0".equals(activity.info.getTransCount())) {
                    activity.annualizedTitleView.setText("预期投资回报率");
                }

                // Setting the switch here fires DingcunIncomeModeListener, but on the first load
                // loaded is still false, so no request is sent.
                if ("0".equals(activity.info.getIncomeMode())) {
                    activity.lixiSwitch.setChecked(false);
                } else if ("1".equals(activity.info.getIncomeMode())) {
                    activity.lixiSwitch.setChecked(true);
                }

            /*
            当前定期所处状态
             */
                if ("0".equals(activity.info.getStatus()) && "0".equals(activity.info.getTransCount())) {
                    // Status and transCount pick one of four button states. "0" with "0" gives the
                    // active button, "0" with "1" a disabled one, and "2" the active button with
                    // the cancel label. Any other status gives a disabled button and hides the
                    // expire and predicted income rows.
                    activity.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_btn);
                    activity.transferTextView.setText("定存转让");
                    activity.transferTextView.setTextColor(Color.parseColor("#ffffff"));
                    activity.expireLayout.setVisibility(View.VISIBLE);
                    activity.predictIncomeLayout.setVisibility(View.VISIBLE);
                } else if ("0".equals(activity.info.getStatus()) && "1".equals(activity.info.getTransCount())) {
                    activity.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
                    activity.transferTextView.setText("不可转让");
                    activity.transferTextView.setTextColor(Color.parseColor("#8190a7"));
                    activity.expireLayout.setVisibility(View.VISIBLE);
                    activity.predictIncomeLayout.setVisibility(View.VISIBLE);
                } else if ("2".equals(activity.info.getStatus())) {
                    activity.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_btn);
                    activity.transferTextView.setText("取消转让");
                    activity.transferTextView.setTextColor(Color.parseColor("#ffffff"));
                    activity.expireLayout.setVisibility(View.VISIBLE);
                    activity.predictIncomeLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
                    activity.transferTextView.setText("不可转让");
                    activity.transferTextView.setTextColor(Color.parseColor("#8190a7"));
                    activity.expireLayout.setVisibility(View.GONE);
                    activity.predictIncomeLayout.setVisibility(View.GONE);
                }

                // loaded flips only after the switch has been set above, which keeps that initial
                // change from reaching the server.
                activity.loaded = true;

            /*
            到期状态
             */
                if ("1".equals(activity.info.getModeStatus())) {
                    // modeStatus "1" gives three choices and "0" gives two, matching the
                    // position-to-code maps of the three-option and two-option listeners; any
                    // other value keeps the previous array.
                    activity.expireModes = new String[]{"本金和收益复投", "本金复投", "本金和收益转到余额"};
                } else if ("0".equals(activity.info.getModeStatus())) {
                    activity.expireModes = new String[]{"本金复投", "本金和收益转到余额"};
                }

            /*
            到期后的处理方式
             */
                if (!"2".equals(activity.info.getExpireMode())) {
                    // Expire mode codes map to labels: "2", "1" and "0" each have a fixed label,
                    // and any other code shows the placeholder prompt.
                    if ("1".equals(activity.info.getExpireMode())) {
                        activity.expireModeView.setText("本金复投");
                    } else if ("0".equals(activity.info.getExpireMode())) {
                        activity.expireModeView.setText("本金和收益转到余额");
                    }else{
                        activity.expireModeView.setText("请选择");
                    }
                } else {
                    activity.expireModeView.setText("本金和收益复投");
                }
                break;
            case 1:
                // selectedMode holds the mode code the listener sent, not the dialog position.
                // The label changes only when the server reports status 1.
                if (activity.primaryResponse.getStatus() == 1) {
                    // The server message is toasted on both outcomes; only the label update
                    // depends on the status.
                    activity.utils.Toast(activity.primaryResponse.getMsg(), activity);
                    switch (activity.selectedMode) {
                        case 0:
                            activity.expireModeView.setText("本金和收益转到余额");
                            break;
                        case 1:
                            activity.expireModeView.setText("本金复投");
                            break;
                        case 2:
                            activity.expireModeView.setText("本金和收益复投");
                            break;
                        default:
                            activity.expireModeView.setText("请选择");
                            break;
                    }
                } else {
                    activity.utils.Toast(activity.primaryResponse.getMsg(), activity);
                }
                break;
            case 2:
                // Both branches toast the server message, so the status does not change what the
                // user sees here.
                if (1 == activity.secondaryResponse.getStatus()) {
                    activity.utils.Toast(activity.secondaryResponse.getMsg(), activity);
                } else {
                    activity.utils.Toast(activity.secondaryResponse.getMsg(), activity);
                }
                break;
            case 10000:
                // 10000 shows the loading dialog and 10001 only dismisses it, which is why
                // callbacks post 10001 before their result message.
                activity.loadingDialog.showSafely(activity);
                break;
            case 10001:
                activity.loadingDialog.dismissSafely(activity);
                break;
            case 10002:
                // 10002 both dismisses the dialog and toasts a network failure, while 10003 toasts
                // without touching the dialog.
                activity.loadingDialog.dismissSafely(activity);
                String notifyError = "网络连接失败";
                activity.utils.Toast(notifyError,activity);
                break;
            case 10003:
                String notify = "网络连接失败";
                activity.utils.Toast(notify,activity);
                break;
        }
        super.handleMessage(msg);
    }
}
