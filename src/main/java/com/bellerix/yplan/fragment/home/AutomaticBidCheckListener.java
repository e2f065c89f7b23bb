/*
 * After ProcessCheckUtil reports its checks passed, runs the risk-assessment check with code "a1"
 * on the fragment's activity and hands the outcome to AutomaticBidRiskCallback.
 */
package com.bellerix.yplan.fragment.home;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;

class AutomaticBidCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final HomeActionHandler owner;

    AutomaticBidCheckListener(HomeActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void checkedOk() {
        RiskAssessmentUtils.check(owner.fragment.getActivity(), "a1", new AutomaticBidRiskCallback(this));
    }
}
