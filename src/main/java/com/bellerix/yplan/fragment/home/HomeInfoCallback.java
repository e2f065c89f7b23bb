/*
 * Receives the home-page data request. On success it signals the fragment's handler with 10001,
 * parses the data into homeInfo, caches the raw response under a key chosen by login state, and
 * signals 0. On failure it signals 10002.
 */
package com.bellerix.yplan.fragment.home;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.HomeInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class HomeInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final HomenewFragment fragment;

    HomeInfoCallback(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleSuccess(String value) {
        Log.e("结果", value);
        try {
            // If sending 10001 throws IllegalArgumentException, the response is dropped without
            // being parsed or cached.
            fragment.handlerHolder.sendEmptyMessage(10001);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        try {
            fragment.homeInfo = fragment.gson.fromJson(new GsonUtils().getMsg(value), HomeInfo.class);
            // An empty verify code selects the logged-out cache key, so each login state keeps its
            // own copy.
            if (TextUtils.isEmpty(fragment.userSession.getVerifyCode())) {
                SharedPreferencesUtil.writeValueByKey(fragment.context, "main_home_un_login_view_data_6_1", value);
            } else {
                SharedPreferencesUtil.writeValueByKey(fragment.context, "main_home_login_view_data_6_1", value);
            }
            // Message 0 is sent only after homeInfo and the cache are written, so the handler sees
            // the new data.
            fragment.handlerHolder.sendEmptyMessage(0);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                // A parse failure blanks the cached copy for the current login state, and message
                // 0 is not sent.
                if (TextUtils.isEmpty(fragment.userSession.getVerifyCode())) {
                    SharedPreferencesUtil.writeValueByKey(fragment.context, "main_home_un_login_view_data_6_1", "");
                } else {
                    SharedPreferencesUtil.writeValueByKey(fragment.context, "main_home_login_view_data_6_1", "");
                }
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void onHandleFailure(String value) {
        fragment.handlerHolder.sendEmptyMessage(10002);
    }

}
