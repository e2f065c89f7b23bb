package com.bellerix.yplan.fragment.home;

import android.view.View;

/** 点击后以参数 1 通知首页列表回调 */
class AutoBidLayoutClickListener implements View.OnClickListener {

    final HomenewFragment fragment;

    AutoBidLayoutClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 1 is the only one onAutoBidClick acts on, so this tap goes through its throttle and
        // login check.
        fragment.listClickListener.onAutoBidClick(1);
    }
}
