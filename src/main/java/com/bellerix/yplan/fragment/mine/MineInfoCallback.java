/*
 * Handles the user-info reply for MineFragment. On success it parses the message part into the
 * fragment's bean, redraws the page, ends pull-to-refresh and caches the bean as JSON under
 * "MineInfo". On failure it shows the message and ends the refresh.
 */
package com.bellerix.yplan.fragment.mine;

import com.bellerix.yplan.model.NewMineBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 获取用户信息回调
 */
class MineInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MineFragment fragment;

    MineInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleFailure(String message) {
        fragment.utils.Toast(message, fragment.mContext);
        fragment.refreshLayOut.finishRefresh();
    }

    @Override
    public void onHandleSuccess(String success) {
        fragment.bean = fragment.gson.fromJson(new GsonUtils().getMsg(success), NewMineBean.class);
        fragment.refreshView(fragment.eye);
        fragment.refreshLayOut.finishRefresh();
        SharedPreferencesUtil.writeValueByKey(fragment.mContext, "MineInfo", fragment.gson.toJson(fragment.bean));
    }
}
