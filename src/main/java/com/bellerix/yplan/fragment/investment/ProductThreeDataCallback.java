/*
 * Receives the reply to ProductThreeFragment's list request. It parses the reply into
 * ScatterZrListInfo, caches it and refreshes the screen.
 */
package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.model.ScatterZrListInfo;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ProductThreeDataCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
        final ProductThreeFragment fragment;

        ProductThreeDataCallback(ProductThreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onHandleFailure(String errorMessage) {
            // On failure the message is shown and the refresh ends as failed, leaving the old
            // listInfo as it was.
            new Utils().Toast(errorMessage, fragment.context);
            fragment.smartRefreshLayout.finishRefresh(false);
        }

        @Override
        public void onHandleSuccess(String resultMessage) {
            fragment.listInfo = fragment.gson.fromJson(fragment.gsonUtils.getMsg(resultMessage), ScatterZrListInfo.class);
            // The data is cached as JSON under "zhuan_rang_zhuan_qu". This call uses getActivity,
            // not the stored context.
            SharedPreferencesUtil.writeValueByKey(fragment.getActivity(), "zhuan_rang_zhuan_qu", fragment.gson.toJson(fragment.listInfo));
            // refreshData runs before finishRefresh, so the new list is in place when the
            // indicator closes.
            fragment.refreshData();
            fragment.smartRefreshLayout.finishRefresh(true);

        }
    }
