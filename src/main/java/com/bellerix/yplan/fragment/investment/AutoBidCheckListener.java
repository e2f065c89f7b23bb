/*
 * Runs once the process checks pass: it starts the risk-assessment check for the host fragment's
 * activity and hands the reply to an AutoBidRiskAssessmentCallback built around this listener.
 */
package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;

class AutoBidCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final ProductTwoFragment fragment;

    AutoBidCheckListener(ProductTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        RiskAssessmentUtils.check(fragment.getActivity(), "a2", new AutoBidRiskAssessmentCallback(this));
    }
}
