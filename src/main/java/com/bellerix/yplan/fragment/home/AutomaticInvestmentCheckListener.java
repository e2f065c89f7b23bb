/*
 * Runs once the depository check passes and starts a risk-assessment query. It passes itself to
 * AutomaticInvestmentRiskCallback, so that callback can reach the fragment through this listener's
 * field.
 */
package com.bellerix.yplan.fragment.home;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;

/** 校验通过后发起风险测评查询 */
class AutomaticInvestmentCheckListener implements ProcessCheckUtil.OnCheckedListener {

    final HomenewFragment fragment;

    AutomaticInvestmentCheckListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkedOk() {
        RiskAssessmentUtils.check(fragment.getActivity(), "a1", new AutomaticInvestmentRiskCallback(this));
    }
}
