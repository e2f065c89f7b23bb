/*
 * Handles responses for the paged reservation list of MyReservationActivity, following the same
 * flow as OrderHistoryResponseCallback but on preCastingAdapter. A failure or a null parse only
 * finishes the refresh on page 1; on later pages it steps pageNumber back and marks load-more
 * failed.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.PreCastingInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 预定的产品
 */
class PreCastingResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MyReservationActivity activity;

    PreCastingResponseCallback(MyReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        new Utils().Toast(errorMsg, activity);
        if (activity.pageNumber == 1){
            activity.refreshLayout.finishRefresh();
        }else{
            // For example, a failed request while pageNumber is 2 sets it back to 1.
            activity.pageNumber--;
            activity.preCastingAdapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String responseString) {
        PreCastingInfo castingInfo = new Gson().fromJson(activity.gsonUtils.getMsg(responseString), PreCastingInfo.class);
        activity.preCastingInfo = castingInfo;
        if (castingInfo == null){
            if (activity.pageNumber == 1){
                activity.refreshLayout.finishRefresh();
            }else{
                activity.pageNumber--;
                activity.preCastingAdapter.loadMoreFail();
            }
            return;
        }

        // rightText is enabled only after a parse succeeds, so it keeps its previous state for as
        // long as every response fails.
        activity.rightText.setEnabled(true);
        activity.rightText.setClickable(true);
        if (activity.pageNumber == 1){
            activity.preCastingAdapter.setNewData(activity.preCastingInfo.getList());
            activity.refreshLayout.finishRefresh();
        }else{
            // On later pages, a null or empty list ends load-more; a non-empty list is appended
            // and load-more completes.
            if (activity.preCastingInfo.getList() != null && activity.preCastingInfo.getList().size() > 0){
                activity.preCastingAdapter.addData(activity.preCastingInfo.getList());
                activity.preCastingAdapter.loadMoreComplete();
            }else{
                activity.preCastingAdapter.loadMoreEnd();
            }
        }
    }
}
