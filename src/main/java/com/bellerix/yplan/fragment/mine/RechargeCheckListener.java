/*
 * Once ProcessCheckUtil reports that its checks passed, opens the recharge page from
 * MineFragment's context.
 */
package com.bellerix.yplan.fragment.mine;

import android.content.Intent;

import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class RechargeCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final MineFragment fragment;

    RechargeCheckListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        Intent intent = new Intent(fragment.mContext, RechargeNewActivity.class);
        fragment.mContext.startActivity(intent);
    }
}
