/*
 * Fills the details activity: the success body is parsed into FastInvestmentDetailsInfo and stored
 * as detailsInfo before showDetails runs, so the view renders the new data. A failed request shows
 * a short Android toast.
 */
package com.bellerix.yplan.activity.fast;

import android.widget.Toast;

import com.bellerix.yplan.model.FastInvestmentDetailsInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FastInvestmentDetailsCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentDetailsActivity activity;

    FastInvestmentDetailsCallback(FastInvestmentDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onHandleSuccess(String result) {
        activity.detailsInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), FastInvestmentDetailsInfo.class);
        activity.showDetails();
    }

    @Override
    public void onHandleFailure(String msg) {
        Toast.makeText(activity.context,msg,Toast.LENGTH_SHORT).show();
    }

}
