/*
 * Handles the product-list reply for the fragment's pull-to-refresh. Success parses the payload
 * into prefectureInfo, caches it, rebuilds the view data and closes the refresh as successful.
 * Failure toasts the message and closes the refresh as failed.
 */
package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.model.ScatteredPrefectureBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

class ProductInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ProductTwoFragment fragment;

    ProductInfoCallback(ProductTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, fragment.context);
        fragment.smartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onHandleSuccess(String data) {
        fragment.prefectureInfo = fragment.gson.fromJson(new GsonUtils().getMsg(data), ScatteredPrefectureBean.class);
        // Caches the re-serialized bean under "touzi_sanbiao", not the raw response string.
        SharedPreferencesUtil.writeValueByKey(fragment.getActivity(), "touzi_sanbiao", fragment.gson.toJson(fragment.prefectureInfo));
        // A fresh empty list is set before refreshData() runs.
        fragment.spreadList = new ArrayList<>();
        fragment.refreshData();
        fragment.smartRefreshLayout.finishRefresh(true);
    }
}
