/*
 * Handles the result of submitting the auto-bid switch. On failure, the password popup is cleared
 * and shows the message in red. On success, the local switch is flipped based on bidInfo's isuse
 * ("0" enables, "1" disables), and the popup closes.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 提交自动投标开关后的回调函数
 */
class BidSubmitCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    private final AutomaticBidAvtivity bidActivity;

    BidSubmitCallback(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        bidActivity.optionPopup.clearPassword();
        bidActivity.optionPopup.showTip(0, msg, R.color.red_FF4747);
    }

    @Override
    public void onHandleSuccess(String dataMsg) {
        HttpResultBean httpResultBean = new HttpResultBean();
        httpResultBean.setStatus(new GsonUtils().getStatus(dataMsg));
        httpResultBean.setMsg(new GsonUtils().getMsg(dataMsg));
        //同步服务器上的自动投标状态
        if(TextUtils.equals(bidActivity.bidInfo.getIsuse(), "0")) {
            bidActivity.enableAutoBid();
        } else if(TextUtils.equals(bidActivity.bidInfo.getIsuse(), "1")) {
            bidActivity.disableAutoBid();
        }
        bidActivity.optionPopup.dismiss();
    }
}
