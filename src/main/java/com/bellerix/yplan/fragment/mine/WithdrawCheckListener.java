/*
 * Once ProcessCheckUtil reports that its checks passed, opens the withdraw page through the
 * fragment.
 */
package com.bellerix.yplan.fragment.mine;

import android.content.Intent;

import com.bellerix.yplan.activity.web.WithDrawNewActivity;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class WithdrawCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final MineFragment fragment;

    WithdrawCheckListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        fragment.startActivity(new Intent(fragment.mContext, WithDrawNewActivity.class));
    }
}
