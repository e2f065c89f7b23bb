/*
 * Receives the reply to ProductOneFragment's deal-data request. It stores the parsed
 * GetZoneDealInfos on the fragment, caches it, redraws the screen and ends the pull-to-refresh.
 */
package com.bellerix.yplan.fragment.investment;

import org.greenrobot.eventbus.EventBus;
import com.bellerix.yplan.model.GetZoneDealInfos;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;

class ProductOneDataCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
        final ProductOneFragment fragment;

        ProductOneDataCallback(ProductOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onHandleFailure(String errorMessage) {
            // On failure the error text is shown and the refresh ends as failed, while the
            // fragment's earlier dealInfos stay in place.
            new Utils().Toast(errorMessage, fragment.context);
            fragment.refreshLayout.finishRefresh(false);
        }

        @Override
        public void onHandleSuccess(String resultMessage) {
            // GsonUtils.getMsg takes the payload out of the reply before it is parsed.
            fragment.dealInfos = fragment.gson.fromJson(new GsonUtils().getMsg(resultMessage), GetZoneDealInfos.class);
            // The data is cached as JSON under "touzi_zhitou", overwriting the last copy.
            SharedPreferencesUtil.writeValueByKey(fragment.context, "touzi_zhitou", fragment.gson.toJson(fragment.dealInfos));
            // toolInfos is emptied so that refreshAll starts from a fresh list.
            fragment.toolInfos = new ArrayList<>();
            fragment.refreshAll(false);
            fragment.refreshLayout.finishRefresh(true);
            // The tanMap is posted on the default EventBus after the views are refreshed, and only
            // when the reply contains one.
            if (fragment.dealInfos.getTanMap() != null) {
                EventBus.getDefault().post(fragment.dealInfos.getTanMap());
            }
        }
    }
